/*
 * A name and value pair that OkHttpUtils sends as one form field.
 */
package com.garradex.util;

public class Param {

    String name;
    String value;

    public Param() {
    }

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
