/*
 * Builds, once when the class loads, a lookup from class name to field-name set out of the classes
 * ProtostuffBuilder parsed, and answers queries that merge a class's names with those of its
 * superclasses.
 */
package com.huawei.soa.foundation.compress.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提供区别字段信息
 *
 *
 */
public class DiffMetaProvider {
  /**
   * Filled only by the static initializer and keyed by the XML name attribute, so an entry is
   * found only if that text equals Class.getName.
   */
  private static Map<String , Set<String>> diffInfos = new HashMap<String , Set<String>>();

  static {
    load();
  }

  /**
   * 获取整体区别字段元数据（包含父类的字段）
   */
  public static Set<String> getDiffFields(final Class clazz) {
    Set<String> result = new HashSet<String>();
    Class superclass = clazz.getSuperclass();
    // Recursion stops below Object, so for C extends B extends A the result joins the names of A,
    // B and C, and any repeated names collapse in the set.
    if (superclass != null && Object.class != superclass) {
      result.addAll(getDiffFields(superclass));
    }

    Set<String> fields = diffInfos.get(clazz.getName());
    if (fields != null) { // 可能不存在字段的承载类
      result.addAll(fields);
    }

    return result;
  }

  // 基于解析出的元数据生成区别字段Map，用于查找
  private static void load() {
    List<ProtostuffClass> protostuffClasses = ProtostuffBuilder.getProtostuffClasses();
    for (ProtostuffClass protostuffClass : protostuffClasses) {
      String classname = protostuffClass.getName();
      Set<String> fields = protostuffClass.getFieldNames();

      // A repeated class name replaces the earlier entry, and the set stored here is the same
      // object the ProtostuffClass holds.
      diffInfos.put(classname , fields);
    }

  }
}
