// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelpicker.entity;

/** A county (district) of a city. */
public class CountyEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
