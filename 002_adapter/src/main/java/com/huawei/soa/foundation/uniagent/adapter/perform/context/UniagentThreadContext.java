/*
 * Keeps the current UniagentContext per thread so code called on the same thread can read the
 * measure unit name and module code without passing them along.
 */
package com.huawei.soa.foundation.uniagent.adapter.perform.context;

/**
 * uniagent的参数和bme的参数做一个转换的ThreadLocal
 * 
 */
public class UniagentThreadContext {
    
    public final static ThreadLocal<UniagentContext> userThreadLocal = new 
            ThreadLocal<UniagentContext>();
    
    public static void setUniagentContext(UniagentContext uniagentContext) {
        userThreadLocal.set(uniagentContext);
    }
    
    
    /**
     * 获取计量单元名称
     * 
     * @return 计量单元名称
     */
    public static String getMeasureUnitName() 
    {
        // setUniagentContext must have run on this thread first; otherwise get returns null and
        // this throws NullPointerException.
        return userThreadLocal.get().getMeasureUnitName();
    }
    
    /**
     * 获取站点ID
     * 
     * @return 站点ID
     */
    public static String getModuleCode() 
    {
        return userThreadLocal.get().getModuleCode();
    }
}
