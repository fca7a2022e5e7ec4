/*
 * Reads jdk.protostuff.xml from the classpath once, when the class loads, and turns each class
 * element under the protostuff root into a ProtostuffClass carrying its field elements. The parsed
 * list lives in a static field that getProtostuffClasses hands out. If no document is obtained,
 * the list is empty.
 */
package com.huawei.soa.foundation.compress.utils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 构造protostuff
 *
 */
public class ProtostuffBuilder {
  public static final String PROTOSTUFF_POLICY_ID = "protostuff";
  private static List<ProtostuffClass> protostuffClasses;

  static {
    URL docUrl = XmlUtil.locateFromClasspath("jdk.protostuff.xml");
    Document doc = XmlUtil.getDocumentByUrl(docUrl);
    // A null document gives an empty list instead of null, so DiffMetaProvider.load simply finds
    // no classes.
    if (doc != null) {
      protostuffClasses = parseProtostuffClasses(doc);
    } else {
      protostuffClasses = new ArrayList<ProtostuffClass>();
    }
  }

  public static List<ProtostuffClass> getProtostuffClasses() {
    // Returns the shared list itself, not a copy, so every caller sees the same instance.
    return protostuffClasses;
  }

  private static List<ProtostuffClass> parseProtostuffClasses(Document doc) {
    List<ProtostuffClass> protostuffClasses = new ArrayList<ProtostuffClass>();

    // 断言
    Element docElement = doc.getDocumentElement();
    XmlUtil.isTrue(XmlUtil.nodeNameEquals(docElement , PROTOSTUFF_POLICY_ID)); // 根节点必须是protostuff
    NodeList childNodes = docElement.getChildNodes();

    for (int i = 0 ; i < childNodes.getLength() ; i++) {
      Node node = childNodes.item(i);
      // getChildNodes also yields text and comment nodes, such as whitespace between tags. Only
      // elements named class are parsed, and all other children are skipped.
      if (node instanceof Element) {
        Element childElement = (Element) node;
        if (XmlUtil.nodeNameEquals(childElement , "class")) {
          protostuffClasses.add(parseProtostuffClass(childElement)); // /protostuff/class
        }
      }
    }

    return protostuffClasses;
  }

  private static ProtostuffClass parseProtostuffClass(final Element element) {
    ProtostuffClass protostuffClass = new ProtostuffClass();
    // This name becomes the key that DiffMetaProvider later compares with Class.getName, so it
    // must be the fully qualified runtime name.
    protostuffClass.setName(XmlUtil.getAttrValue(element , "name"));
    protostuffClass.setSource(XmlUtil.getAttrValue(element , "source"));

    NodeList childNodes = element.getChildNodes();
    for (int i = 0 ; i < childNodes.getLength() ; i++) {
      Node node = childNodes.item(i);
      if (node instanceof Element) {
        Element childElement = (Element) node;
        if (XmlUtil.nodeNameEquals(childElement , "field")) {
          // Fields keep document order in the list, and their names also go into the class's name
          // set.
          protostuffClass.addField(parseProtostuffField(childElement)); // /protostuff/class/field
        }
      }
    }

    return protostuffClass;
  }

  private static ProtostuffField parseProtostuffField(final Element element) {
    ProtostuffField protostuffField = new ProtostuffField();
    protostuffField.setType(XmlUtil.getAttrValue(element , "type"));
    protostuffField.setName(XmlUtil.getNodeValue(element));
    return protostuffField;
  }
}
