/*
 * Carries a flag string and a payload of any type, with one constructor per optional extra: none,
 * a tag, or an activityFlag. A field a constructor does not fill keeps its default, null for tag
 * and 0 for activityFlag, so a receiver cannot tell an activityFlag of 0 from an absent one.
 * Nothing is changed after construction.
 */
package com.wellarix.chucang.widget;

/**
 * An EventBus message: flag names the kind, object carries the data; tag and activityFlag are
 * optional extras.
 */
public class MessageEvent<T> {
    private String tag;
    private String flag;
    private int activityFlag;
    private T object;

    public MessageEvent(String flag, T object) {
        this.flag = flag;
        this.object = object;
    }

    public MessageEvent(String tag, String flag, T object) {
        this.tag = tag;
        this.flag = flag;
        this.object = object;
    }

    public MessageEvent(int activityFlag, String flag, T object) {
        this.activityFlag = activityFlag;
        this.flag = flag;
        this.object = object;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }

    public int getActivityFlag() {
        return activityFlag;
    }

    public T getObject() {
        return object;
    }
}
