// Stands in for Umeng push's com.umeng.message.entity.UMessage: a push message as its raw JSON,
// e.g. {"display_type":"notification","body":{"title":..,"text":..,"after_open":"go_app"},"extra":{..}}.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
