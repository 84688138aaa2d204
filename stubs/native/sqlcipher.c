/* Stand-in for the native library "sqlcipher": empty, so that System.loadLibrary("sqlcipher") succeeds;
   the SQLCipher Java stand-in works over android.database.sqlite. */
int sqlcipher_stand_in;
