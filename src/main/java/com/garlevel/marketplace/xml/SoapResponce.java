/*
 * Parses a SOAP response body once, at construction. Only when the shared static flag was set
 * beforehand does it also keep the raw bytes as text, decoded with the platform default charset.
 */
package com.garlevel.marketplace.xml;

import org.w3c.dom.Node;

public class SoapResponce {
    private static boolean keepXmlDump=false;
    private String dumpXml;
    private Node bodyNode;
    public SoapResponce(byte[] xmldata) throws Exception {
        bodyNode=XmlUtil.getSoapBodyNode(xmldata); 
        if(keepXmlDump)dumpXml=new String(xmldata);
    }
    public String getDumpXml() {
        return dumpXml;
    }

    public Node getBodyNode() {
        return bodyNode;
    }

    public static void setKeepXmlDump(boolean keepXmlDump) {
        SoapResponce.keepXmlDump = keepXmlDump;
    }

    
    
}
