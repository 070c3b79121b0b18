// Small replacement for AMap's place search SDK (its web service can't be reached here): one input tip.
package com.amap.api.services.help;

public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
