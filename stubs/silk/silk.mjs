// SILK encode/decode for the native media stand-in, through the npm package silk-wasm.
// usage: node silk.mjs encode <in.pcm|wav> <out.slk> <rate> [--tencent]
//        node silk.mjs decode <in.slk> <out.pcm> <rate>
// Prints the duration in seconds; exits 1 on failure.
import { readFileSync, writeFileSync } from 'node:fs';
import { encode, decode } from 'silk-wasm';

const [mode, input, output, rate = '24000', flag] = process.argv.slice(2);
try {
  const data = readFileSync(input);
  if (mode === 'encode') {
    const res = await encode(data, Number(rate));
    let out = Buffer.from(res.data);
    const tencent = out[0] === 0x02;
    if (flag === '--tencent' && !tencent) out = Buffer.concat([Buffer.from([0x02]), out]);
    if (flag !== '--tencent' && tencent) out = out.subarray(1);
    writeFileSync(output, out);
    console.log(res.duration / 1000);
  } else if (mode === 'decode') {
    // silk-wasm reads the Tencent form (a leading 0x02); plain "#!SILK_V3" files get that byte first
    const silk = data[0] === 0x02 ? data : Buffer.concat([Buffer.from([0x02]), data]);
    const res = await decode(silk, Number(rate));
    writeFileSync(output, Buffer.from(res.data));
    console.log(res.duration / 1000);
  } else {
    throw new Error('unknown mode ' + mode);
  }
} catch (e) {
  console.error(String(e));
  process.exit(1);
}
