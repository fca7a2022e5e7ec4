/*
 * Holds one parsed class entry: its name and source, plus its fields kept both as an ordered list
 * and as a set of names.
 */
package com.huawei.soa.foundation.compress.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * protostuff设定的类
 *
 */
public class ProtostuffClass {
  private List<ProtostuffField> fields = new ArrayList<ProtostuffField>();
  /**
   * Kept in step with fields only through addField. Two fields with the same name appear twice in
   * the list but once here.
   */
  private Set<String> fieldNames = new HashSet<String>();

  private String name;
  private String source;

  public ProtostuffClass() {
  }

  public ProtostuffClass(String name, String source) {
    this.name = name;
    this.source = source;
  }

  public List<ProtostuffField> getFields() {
    return fields;
  }

  public Set<String> getFieldNames() {
    // Returns the live set, which DiffMetaProvider stores as is.
    return fieldNames;
  }

  public void addField(ProtostuffField field) {
    fields.add(field);
    fieldNames.add(field.getName());
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

}
