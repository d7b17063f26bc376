/*
 * Builds a SOAP request as text by appending to one StringBuffer, while a Vector keeps the names
 * of the elements still open, innermost last. The constructor writes the envelope start and header
 * and opens the body. Callers then open elements, add text or attributes and close them in reverse
 * order. getXmlData closes whatever is left and appends the envelope end. Names and values are
 * written exactly as given, with no escaping.
 */
package com.garlevel.marketplace.xml;

import java.util.Vector;

public class SoapEnvelope {

    /**
     * Output built so far; every method writes here, and addAttribute and insertTagData also edit
     * its tail.
     */
    private StringBuffer xmlData = new StringBuffer();

    /**
     * Stack of open element names; closeNode and getXmlData pop from the end, so tags close
     * innermost first.
     */
    private Vector nodesStored = new Vector();

    /**
     * Prefix put before names by addSoapNode and addClosedSoapNode, giving names such as
     * "soap:Name".
     */
    private String packageName = "soap";


    public SoapEnvelope() {
        xmlData
                .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n<soapenv:Header/>");
        addNode("soapenv:Body");
    }

    public void addNode(String root) {
        nodesStored.addElement(root);
        xmlData.append(getOpenedNode(root));
    }

    public void addSoapNode(String node) throws Exception {
        if (packageName != null) {
            addNode(packageName + ":" + node);
        } else {
            addNode(node);
        }
    }

    /**
     * Writes a self-closed element without pushing it, so no closeNode call is needed for it.
     */
    public void addClosedSoapNode(String node) throws Exception {
        if (packageName != null) {
            xmlData.append("<" + packageName + ":" + node + "/>\n");
        } else {
            xmlData.append("<" + node + "/>\n");
        }
    }

    /**
     * Raw text is appended without touching the open-element stack.
     */
    public void insertTemplet(String templet) {
        xmlData.append(templet);
    }

    /**
     * Opens, fills and closes in one step: ("Id", "5") appends "<soap:Id>5</soap:Id>\n", because
     * insertTagData strips the newline after the open tag.
     */
    public void addSoapNode(String node, String value) throws Exception {
        addSoapNode(node);
        insertTagData(value);
        closeNode();
    }

    /**
     * Closes every open element, so afterwards the stack is empty and a second call returns the
     * same text. The closing envelope tag goes only into the returned string, not into the buffer.
     */
    public String getXmlData() throws Exception {        
        for(int i = nodesStored.size();i > 0;i--){
            closeNode();
        }
        return xmlData.toString() + "</soapenv:Envelope>";
    }

    /**
     * Throws IllegalArgumentException if nothing is open.
     */
    public void closeNode() throws Exception {
        if (nodesStored.size() == 0) {
            throw new IllegalArgumentException();
        }

        String str = nodesStored.elementAt(nodesStored.size() - 1).toString();
        nodesStored.removeElementAt(nodesStored.size() - 1);

        xmlData.append(getClosedNode(str));
    }

    private String getClosedNode(String str) {
        return "</" + str + ">\n";
    }

    private String getOpenedNode(String str) {
        return "<" + str + ">\n";
    }

    public void addAttribute(String att_name, String att_value)
            throws Exception {
        String str = " " + att_name + "=\"" + att_value + "\" ";

        int startNode_Feng;
        // find the end of the last opened tag
        for (startNode_Feng = xmlData.length() - 1; startNode_Feng >= 0; startNode_Feng--) {
            if (xmlData.charAt(startNode_Feng) == '>') {
                break;
            }
        }
        if (startNode_Feng == 0) {
            throw new IllegalArgumentException();
        }
        if (xmlData.charAt(startNode_Feng - 1) == '/') {
            startNode_Feng--;
        }
        // Inserts before the last '>' (or "/>") in the buffer, which belongs to the tag written most
        // recently, opened or closed. For example "<tem:Foo>\n" becomes "<tem:Foo a="v" >\n".
        xmlData.insert(startNode_Feng, str);
    }

    public void addTagText(String Tag_data) {
        xmlData.append(Tag_data);
    }   

    /**
     * Needs an open element; removing the newlines lets the value follow the open tag directly, as
     * in "<soap:Id>5".
     */
    public void insertTagData(String data) throws Exception {
        if (nodesStored.size() == 0) {
            throw new IllegalArgumentException();
        }

        int endNode_Feng;
        // strip trailing line breaks so the data sits inside the tag
        for (endNode_Feng = xmlData.length() - 1; endNode_Feng >= 0; endNode_Feng--) {
            if (xmlData.charAt(endNode_Feng) == '\n') {
                xmlData.deleteCharAt(endNode_Feng);
                continue;
            }
            break;
        }
        xmlData.append(data);
    }
}
