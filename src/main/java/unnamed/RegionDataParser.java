/*
 * Turns region JSON text into a list of provinces, each filled with its cities and each city with
 * its counties, keeping the order of the arrays. Unparseable text, or a parse that yields null,
 * gives an empty list, and a node without a children array simply gets nothing added. For example,
 * [{"code":"1","name":"P","children":[{"code":"11","name":"C"}]}] gives one province holding one
 * city that has no counties.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses region data: a JSON array of {code, name, children} where a province's children are its
 * cities and a city's children its counties.
 */
public final class RegionDataParser implements AddressParser {
    public final int kind;

    public RegionDataParser(int kind) {
        this.kind = kind;
    }

    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        JSONArray array;
        try {
            // A parse failure returns the still empty list instead of throwing to the picker.
            array = JSON.parseArray(text);
        } catch (Exception e) {
            return provinces;
        }
        if (array == null) {
            return provinces;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject p = array.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(p.getString("code"));
            province.setName(p.getString("name"));
            JSONArray cities = p.getJSONArray("children");
            // The null test sits in the loop condition, so a province with no children key gets no
            // cities and is still added.
            for (int j = 0; cities != null && j < cities.size(); j++) {
                JSONObject c = cities.getJSONObject(j);
                CityEntity city = new CityEntity();
                city.setCode(c.getString("code"));
                city.setName(c.getString("name"));
                JSONArray counties = c.getJSONArray("children");
                for (int k = 0; counties != null && k < counties.size(); k++) {
                    JSONObject d = counties.getJSONObject(k);
                    CountyEntity county = new CountyEntity();
                    county.setCode(d.getString("code"));
                    county.setName(d.getString("name"));
                    // Each county is attached to its city, and each city to its province, before
                    // the parent is added to the level above.
                    city.getCountyList().add(county);
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
