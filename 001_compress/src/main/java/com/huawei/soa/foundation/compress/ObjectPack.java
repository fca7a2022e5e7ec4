package com.huawei.soa.foundation.compress;

/**
 * The envelope written by the runtime schema: it carries any object as its one field.
 */
public class ObjectPack {

    /**
     * Null until setObj; setters return this so calls can be chained.
     */
    private Object obj;

    public Object getObj() {
        return obj;
    }

    public ObjectPack setObj(Object obj) {
        this.obj = obj;
        return this;
    }
}
