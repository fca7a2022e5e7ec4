/*
 * Serves performance queries from the agent by finding the PerformanceListener registered under
 * the current thread's measure unit name, copying that name and the NeDN into
 * UniagentThreadContext, and then calling the listener. Measure objects are converted between the
 * agent's MeasObjectBean/OriginalValueItem form and the listener's MeasureObject/ObjectValueItem
 * form by copying each key and value one-for-one. Each query method calls getListener first and
 * processUniagentContext second, so the listener can read the context on its own thread. A missing
 * listener, a listener exception or an empty result is reported as null rather than an empty list.
 */
package com.huawei.soa.foundation.uniagent.adapter.perform;

import com.huawei.bme.commons.om.perform.listener.PerformanceListener;
import com.huawei.bme.commons.om.perform.module.MeasureObject;
import com.huawei.bme.commons.om.perform.module.MeasureObjectValues;
import com.huawei.bme.commons.om.perform.module.ObjectValueItem;
import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;
import com.huawei.itpaas.paasagent.agentlib.context.AgentlibThreadContext;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBean;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBeanList;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectValues;
import com.huawei.itpaas.paasagent.agentlib.model.OriginalValueItem;
import com.huawei.itpaas.paasagent.module.capability.api.PerformanceCapability;
import com.huawei.soa.foundation.uniagent.adapter.UniagentManagerFactory;
import com.huawei.soa.foundation.uniagent.adapter.perform.context.UniagentContext;
import com.huawei.soa.foundation.uniagent.adapter.perform.context.UniagentThreadContext;

import java.util.ArrayList;
import java.util.List;

public class PerCapaCallbackHandler implements PerformanceCapability
{
    /**
     * 日志句柄
     */
    private final static DebugLog DEBUGGER = LogFactory.getDebugLog(PerCapaCallbackHandler.class);
    
    /**
     * Uses the objects passed in when the list is present and non-empty, and otherwise asks the
     * listener for its own objects. It then fetches values for kpiNames and wraps each result with
     * its converted object.
     */
    @Override
    public List<MeasObjectValues> batchGetMeasureValue(MeasObjectBeanList measurementObjects, List<String> kpiNames  )
    {
        PerformanceListener listener = getListener();
        if (listener == null)
            return null;
        
        // Runs only after a listener was found, so a failed lookup leaves the thread's earlier
        // context in place.
        processUniagentContext();

        List<MeasureObject> soaMeasureObjects = new ArrayList<MeasureObject>();
        List<MeasObjectBean> itpaasMeasObjectBeanList = null;
        if (measurementObjects != null)
        {
            itpaasMeasObjectBeanList = measurementObjects.getMeasObjectBeanList();
        }
        
        // 如果从入参里面可以获取指标监视对象，则直接从入参里面获取
        if (null != itpaasMeasObjectBeanList && itpaasMeasObjectBeanList.isEmpty() == false)
        {
            for (MeasObjectBean bean : itpaasMeasObjectBeanList)
            {
                MeasureObject soaObject = new MeasureObject();
                
                List<OriginalValueItem> itpaasItems = bean.getOriginalValue();
                List<ObjectValueItem> soaItems = new ArrayList<ObjectValueItem>();
                // For example, a bean with items k1=v1 and k2=v2 becomes a MeasureObject with two
                // ObjectValueItems holding the same keys and values in the same order.
                for (OriginalValueItem itpaasItem : itpaasItems)
                {
                    ObjectValueItem soaItem = new ObjectValueItem();
                    soaItem.setKey(itpaasItem.getKey());
                    soaItem.setValue(itpaasItem.getValue());
                    soaItems.add(soaItem);
                }
                
                // 封装指标监视对象
                soaObject.setOriginalValue(soaItems);
                soaMeasureObjects.add(soaObject);
            }
        }
        else
        {
            // 如果入参里面没有传指标监视对象，则主动向soa请求获取
            soaMeasureObjects = listener.getMeasObjects();
        }

        // 开始调业务的获取指标值方法
        if (DEBUGGER.isDebugEnable())
        {
            DEBUGGER.debug("invove business method getMeasObjectsValues, and measObjects is:" + soaMeasureObjects +";kpiNames is:"+kpiNames);
        }
        
        List<MeasureObjectValues> soaValues = null;
        try
        {
            // Throwable is caught so that errors from business code, not only exceptions, become a
            // null result instead of reaching the agent.
            soaValues = listener.getMeasObjectsValues(soaMeasureObjects,kpiNames);
        } catch (Throwable e)
        {
            if (DEBUGGER.isErrorEnable())
            {
                DEBUGGER.error("invove business method getMeasObjectsValues failed:", e);
            }
            return null;
        }
        
        if (DEBUGGER.isDebugEnable())
        {
            DEBUGGER.debug("Result from listener is:" + soaValues + "; and the listener is:" + listener.getClass().getCanonicalName());
        }
        
        // A null or empty value list yields null, not an empty list.
        if (null == soaValues || soaValues.size() == 0)
        {
            return null;
        }
        
        // 封装监视对象和指标值数据返回给uniagent
        List<MeasObjectValues> movs = new ArrayList<MeasObjectValues>();
        for (MeasureObjectValues v : soaValues)
        {
            MeasObjectValues measObjectValues = new MeasObjectValues();
            // generateMeasObjectBean returns null for a null measure object, so the wrapped object
            // may be null; the values list is passed through as received.
            measObjectValues.setMeasObject(generateMeasObjectBean(v.getMeasureObject()));
            measObjectValues.setValues(v.getValues());
            movs.add(measObjectValues);
        }
        if (DEBUGGER.isDebugEnable())
        {
            DEBUGGER.debug("send data to uniagent, and the data is:" + movs);
        }
        return movs;
    }
    
    /**
     * Builds a new UniagentContext from the agent's thread context, storing the NeDN as the module
     * code, and replaces any context already set on this thread.
     */
    private void processUniagentContext() {
        UniagentContext context = new UniagentContext();
        context.setMeasureUnitName(AgentlibThreadContext.get().getMeasureUnitName());
        context.setModuleCode(AgentlibThreadContext.get().getNeDN());
        if (DEBUGGER.isDebugEnable())
        {
            DEBUGGER.debug("get context from unaigent:" + context);
        }
        UniagentThreadContext.setUniagentContext(context);
    }

    /**
     * Returns the listener's objects converted to MeasObjectBeans in the same order, or null when
     * no listener is registered, the listener throws, or it returns null or no objects.
     */
    public List<MeasObjectBean> getMeasurementObjects()
    {
        PerformanceListener listener = getListener();
        if (listener == null)
            return null;
        
        processUniagentContext();

        List<MeasureObject> measureObjects = null;
        
        try
        {
            measureObjects = listener.getMeasObjects();
        } 
        catch (Throwable e)
        {
            if (DEBUGGER.isErrorEnable())
            {
                DEBUGGER.error("invove business method getMeasObjects failed:", e);
            }
            return null;
        }
        
        //判断结果是否为空
        if (measureObjects != null && measureObjects.size() > 0)
        {
            List<MeasObjectBean> obList = new ArrayList<MeasObjectBean>();
            //遍历MeasureObject，生成MeasObjectBean
            for (MeasureObject measureObject : measureObjects)
            {
                MeasObjectBean ob = generateMeasObjectBean(measureObject);
                obList.add(ob);
            }
            return obList;
        }

        return null;
    }
    
    /**
     * Always returns null, whatever the arguments.
     */
    public List<String> getMeasureValue(MeasObjectBean measObjectBean, List<String> kpiNames)
    {
        return null;
    }

    /**
     * Always returns null; the paging arguments are not read.
     */
    public List<MeasObjectBean> getMeasurementObjectsWithPagination(
            int pageNo, int pageSize)
    {
        return null;
    }

    /**
     * 打开指标监视对象，始终返回true
     */
    public Boolean openMeasureObject(MeasObjectBean measObjectBean,
            Boolean isOpen)
    {
        // Returns true without reading either argument, so nothing is opened or closed here.
        return true;
    }

    /**
     * 获取监听器<br/>
     * 根据上下文中设置的计量单元名称去获取对应的监听器
     * @return 对应的监听器，未找到时返回null
     */
    private PerformanceListener getListener()
    {
        String measureUnitName = AgentlibThreadContext.get().getMeasureUnitName();
        // Only null and the empty string count as blank; a name made of spaces goes on to the map
        // lookup.
        if (null == measureUnitName || "".equals(measureUnitName))
        {
            if (DEBUGGER.isErrorEnable())
            {
                DEBUGGER.error("measureUnitName is blank, will return null directly.");
            }
            
            return null;
        }
        
        if (DEBUGGER.isDebugEnable())
        {
            DEBUGGER.debug("measureUnitName is:" + measureUnitName);
        }
        
        // The name must match a key of the factory's handler map exactly; an unregistered name
        // gives null.
        PerformanceListener listener = UniagentManagerFactory.getHandlerMap().get(measureUnitName);
        if (null == listener)
        {
            if (DEBUGGER.isErrorEnable())
            {
                DEBUGGER.error("will return null as the measureUnitName have not been registered :" + measureUnitName);
            }
            
            return null;
        }
        
        return listener;
    }
    
    /**
     * 拼装uniagent平台的指标监视对象
     * @param measureObject  指标监视对象
     * @return MeasObjectBean
     */
    private MeasObjectBean generateMeasObjectBean(MeasureObject measureObject){
        // A null input gives null; a null or empty item list gives a bean with an empty list, so
        // setOriginalValue never receives null here.
        if (null == measureObject)
            return null;
        MeasObjectBean ob = new MeasObjectBean();
        List<ObjectValueItem> soaItems = measureObject.getOriginalValue();
        List<OriginalValueItem> itpassItems = new ArrayList<OriginalValueItem>();
        if (null != soaItems && soaItems.size() > 0)
        {
            for (ObjectValueItem soaItem : soaItems)
            {
                OriginalValueItem itpaasItem = new OriginalValueItem();
                itpaasItem.setKey(soaItem.getKey());
                itpaasItem.setValue(soaItem.getValue());
                itpassItems.add(itpaasItem);
            }
        }
        ob.setOriginalValue(itpassItems);
        return ob;
    }
}
