/*
 * Static helpers for XML configuration: find a resource on the classpath, parse it into a DOM
 * Document, then compare node names and read attributes or trimmed text from elements.
 */
package com.huawei.soa.foundation.compress.utils;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * xml读取工具
 *
 */
public class XmlUtil {

  /**
   * 在classpath中查找资源,不存在时返回null
   */
  public static URL locateFromClasspath(String resourceName) {
    // Uses this class's class loader, so the name is a path from the classpath root, without a
    // leading slash.
    return XmlUtil.class.getClassLoader().getResource(resourceName);
  }

  /**
   * 解析url指向的xml文档,url为null时返回null
   */
  public static Document getDocumentByUrl(URL url) {
    if (url == null) {
      return null;
    }
    try {
      // Any parser setup, I/O or parse failure is rethrown as IllegalStateException naming the
      // url, so callers handle no checked exceptions.
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString());
    } catch (Exception e) {
      throw new IllegalStateException("failed to parse " + url, e);
    }
  }

  public static void isTrue(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException("[Assertion failed] - this expression must be true");
    }
  }

  public static boolean nodeNameEquals(Node node, String desiredName) {
    // Calls equals on desiredName, so a null desired name throws while a node with a null name
    // just yields false.
    return desiredName.equals(node.getNodeName());
  }

  public static String getAttrValue(Element element, String attrName) {
    // DOM's getAttribute returns an empty string, not null, when the attribute is absent.
    return element.getAttribute(attrName);
  }

  public static String getNodeValue(Element element) {
    // getTextContent joins the text of all descendants; trim drops whitespace and line breaks that
    // come from the XML layout.
    return element.getTextContent().trim();
  }
}
