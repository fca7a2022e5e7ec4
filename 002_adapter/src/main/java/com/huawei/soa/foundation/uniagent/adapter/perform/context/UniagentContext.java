/*
 * Plain mutable holder for one request's measure unit name and module code. PerCapaCallbackHandler
 * fills it from the agent's thread context, taking the module code from the NeDN, and stores it in
 * UniagentThreadContext.
 */
package com.huawei.soa.foundation.uniagent.adapter.perform.context;

/**
 * 将入参里面的计量单元名称和站点id保存在一个对象里面。
 * 
 */
public class UniagentContext {
    /**
     * 计量单元名称
     */
    private String measureUnitName;
    private String moduleCode;

    public void setMeasureUnitName(String measureUnitName)
    {
        this.measureUnitName = measureUnitName;
    }

    public String getMeasureUnitName()
    {
        return measureUnitName;
    }

    @Override
    public String toString()
    {
        // Used in the handler's debug log of the context.
        return "UniagentContext [measureUnitName=" + measureUnitName + ", moduleCode=" + moduleCode+"]";
    }

    /**
     * @param moduleCode 要设置的 moduleCode
     */
    public void setModuleCode(String moduleCode)
    {
        this.moduleCode = moduleCode;
    }

    /**
     * @return 返回 moduleCode
     */
    public String getModuleCode()
    {
        return moduleCode;
    }
}
