/*
 * Holds a field's name and type as strings; only the name can be read back.
 */
package com.huawei.soa.foundation.compress.utils;

/**
 * protostuff设定的字段
 *
 */
public class ProtostuffField {
  private String name;
  private String type;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

}
