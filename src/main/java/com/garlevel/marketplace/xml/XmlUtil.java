/*
 * Small helpers over DOM trees parsed from response bytes. Lookups use a plain slash-separated
 * path rather than real XPath: selectNodes walks it one child level per segment. selectSingleNode,
 * isExist, getNodeText and getAttributes build on the first match. getSoapBodyNode joins parsing
 * and lookup to reach the body element of a SOAP reply.
 */
package com.garlevel.marketplace.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import com.garlevel.adssdk.Attribute;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
    private static final String TEXT_NODE_NAME="#text";
    /**
     * Any failure, including a missing node that reaches getNodeText(null), is rethrown as one
     * exception naming the path.
     */
    public static String getNodeText(Node root,String xpath) throws Exception{
        try{
            return getNodeText(selectSingleNode(root,xpath));
        }catch(Exception e){
            throw new Exception("Error while parsing server responce. Node \""+xpath+"\" not found");
        }
        
    }
    public static boolean isExist(Node root,String xpath){
        try{
            Node node=selectSingleNode(root,xpath);
            return (node!=null);
        }catch(Exception e){
            return false;
        }
        
    }
    public static ArrayList<Attribute> getAttributes(Node node){
        ArrayList<Attribute> attributes=new ArrayList<Attribute>();
        NamedNodeMap map=node.getAttributes();
        int l=map.getLength();
        for(int i=0;i<l;i++){
            Node attNode=map.item(i);
            Attribute att=new Attribute(attNode.getNodeName(), attNode.getNodeValue());
            attributes.add(att);
        }
        
        return attributes;
    }
    /**
     * Returns an empty list rather than null when the path matches nothing.
     */
    public static ArrayList<Attribute> getAttributes(Node root,String xpath){
        Node node=selectSingleNode(root,xpath);
        if(node==null){
            return new ArrayList<Attribute>();
        }
        return getAttributes(node);
    }
    /**
     * One leading and one trailing slash are dropped. Each segment replaces the current node set
     * with every matching child of those nodes, so "a/b" from a document returns all b elements
     * under all a elements. Names are compared as written, prefix included, and an empty segment
     * (as in "a//b") matches nothing.
     */
    public static Node[] selectNodes(Node root,String xpath){
        if (xpath.startsWith("/"))
            xpath=xpath.substring(1);        
        if(xpath.endsWith("/"))xpath=xpath.substring(0, xpath.length()-1);
        String[] nodes=xpath.split("/");        
        ArrayList<Node> inAr=new ArrayList<Node>();
        inAr.add(root);
        ArrayList<Node> outAr=new ArrayList<Node>(); 
        // walk one path segment at a time, matching child names case-insensitively
        for(int i=0;i<nodes.length;i++){
            for(Node inNode:inAr){
                NodeList childrens=inNode.getChildNodes();
                int l=childrens.getLength();
                for(int j=0;j<l;j++){
                    Node child=childrens.item(j);
                    if(child.getNodeName().equalsIgnoreCase(nodes[i]))outAr.add(child);
                }
            }
            // The lists are reused in place; the new set is copied into inAr before outAr is
            // cleared.
            inAr.removeAll(inAr);
            inAr.addAll(outAr);
            outAr.removeAll(outAr);
        }
        int l=inAr.size();
        Node[] ret=new Node[l];
        for(int i=0;i<l;i++)ret[i]=inAr.get(i);
        
        return ret;
    }
    
    /**
     * Joins only the direct text children, so text inside child elements or CDATA sections is left
     * out; a node with no text gives an empty string.
     */
    public static String getNodeText(Node root) {
        NodeList nl=root.getChildNodes();
        int l=nl.getLength();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<l;i++){
            Node child=nl.item(i);
            if( child.getNodeName().equals(TEXT_NODE_NAME))sb.append(child.getNodeValue());
        }
        return sb.toString();
    }
    /**
     * Returns null when nothing matches.
     */
    public static Node selectSingleNode(Node root,String xpath){
        Node[] ret=selectNodes(root, xpath);
        if(ret==null||ret.length<=0){
            return null;
        }
        return ret[0];
    }
    /**
     * The factory is not namespace-aware by default, so node names keep their prefixes, which the
     * "soap:" paths rely on. DOCTYPE declarations are rejected where the parser offers that
     * feature, and entity references are not expanded.
     */
    public static Document getXmlDocument(byte[] data) throws Exception{
       DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
       try{
           dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
       }catch(ParserConfigurationException e){
           // parser does not support this feature
       }
       dbf.setExpandEntityReferences(false);
       DocumentBuilder db=dbf.newDocumentBuilder();
       return db.parse(new ByteArrayInputStream(data));
    }
    /**
     * Parse errors become one generic exception, but a well-formed reply without
     * soap:Envelope/soap:Body yields null. Case is ignored in the match, yet a different prefix
     * such as SOAP-ENV would not match.
     */
    public static Node getSoapBodyNode(byte[] data) throws Exception{
        try{
            Document doc=getXmlDocument(data);
            return selectSingleNode(doc, "soap:Envelope/soap:Body");
        }catch(Exception e){
            throw new Exception("Invalid responce from server.");
        }
    }
}
