/*
 * Parses byte responses into DOM documents and reads them through simple slash-separated paths.
 * selectNodes does the path matching, and the single-node, existence, text and attribute helpers
 * all build on it.
 */
package com.garlevel.gtantra.leaderBoard;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import com.garlevel.adssdk.Attribute;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {

	private static final String TEXT_NODE_NAME = "#text";

	/**
	 * Any failure, including a path that matches nothing, is rethrown as an Exception naming the
	 * path.
	 */
	public static String getNodeText(Node rootNode, String xpath) throws Exception {
		try {
			Node subnode = selectSingleNode(rootNode, xpath);
			return getNodeText(subnode);
		} catch (Exception e) {
			throw new Exception("Error while parsing server responce. Node \"" + xpath + "\" not found");
		}
	}

	public static boolean isExist(Node node, String xpath) {
		try {
			Node subnode = selectSingleNode(node, xpath);
			if (subnode != null) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Each attribute becomes an Attribute holding its name and value, in map order.
	 */
	public static ArrayList<Attribute> getAttributes(Node node) {
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();

		NamedNodeMap map = node.getAttributes();
		int length = map.getLength();
		for (int i = 0; i < length; i++) {
			Node item = map.item(i);
			Attribute attribute = new Attribute(item.getNodeName(), item.getNodeValue());
			attributes.add(attribute);
		}
		return attributes;
	}

	/**
	 * An unmatched path gives an empty list rather than null.
	 */
	public static ArrayList<Attribute> getAttributes(Node rootNode, String xpath) {
		Node subNode = selectSingleNode(rootNode, xpath);
		if (subNode == null) {
			return new ArrayList<Attribute>();
		}
		return getAttributes(subNode);
	}

	/*
	 * Walks a simple path such as "a/b/c" one segment at a time, collecting
	 * every child whose name matches the segment (case-insensitive). A leading
	 * and a trailing '/' are ignored.
	 */

	public static Node[] selectNodes(Node rootNode, String queryXpath) {
		if (queryXpath.startsWith("/")) {
			queryXpath = queryXpath.substring(1);
		}
		if (queryXpath.endsWith("/")) {
			queryXpath = queryXpath.substring(0, queryXpath.length() - 1);
		}
		// Each step replaces the current set with all matching children of every node in it, e.g.
		// "Entry/row" on a Document takes the Entry root and then its row children.
		String[] xpathTockens = queryXpath.split("/");
		ArrayList<Node> nodes = new ArrayList<Node>();
		nodes.add(rootNode);
		ArrayList<Node> rNodes = new ArrayList<Node>();
		for (int i = 0; i < xpathTockens.length; i++) {
			for (Node node_ : nodes) {
				NodeList nodeList = node_.getChildNodes();
				int length = nodeList.getLength();
				for (int j = 0; j < length; j++) {
					Node item = nodeList.item(j);
					if (item.getNodeName().equalsIgnoreCase(xpathTockens[i])) {
						rNodes.add(item);
					}
				}
			}
			// removeAll on the list itself empties it so it can be reused for the next step.
			nodes.removeAll(nodes);
			nodes.addAll(rNodes);
			rNodes.removeAll(rNodes);
		}

		Node[] resultNodes = new Node[nodes.size()];
		int j = 0;
		for (Node node : nodes) {
			resultNodes[j] = node;
			j++;
		}
		return resultNodes;
	}

	/**
	 * Only direct "#text" children are joined, so text inside nested elements is left out.
	 */
	public static String getNodeText(Node node) {
		StringBuffer stringBuffer = new StringBuffer();

		NodeList nodeList = node.getChildNodes();
		int length = nodeList.getLength();

		for (int j = 0; j < length; j++) {
			Node element = nodeList.item(j);
			if (element.getNodeName().equals(TEXT_NODE_NAME)) {
				stringBuffer.append(element.getNodeValue());
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Returns the first match in document order, or null.
	 */
	public static Node selectSingleNode(Node rootNode, String queryXpath) {
		Node[] selectNodes = XmlUtil.selectNodes(rootNode, queryXpath);
		if (selectNodes == null || selectNodes.length <= 0) {
			return null;
		}
		return selectNodes[0];
	}

	/**
	 * If the parser rejects the feature, the exception is ignored and parsing goes on with only
	 * entity expansion turned off.
	 */
	public static Document getXmlDocument(byte[] soapResponce) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Keep server responses from pulling in external entities
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
		}
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		return db.parse(new ByteArrayInputStream(soapResponce));
	}

	/**
	 * The factory is left namespace-unaware, so "soap:Envelope" is matched literally against the
	 * prefixed node name.
	 */
	public static Node getSoapBodyNode(byte[] soapResponse) throws Exception {
		try {
			Document doc = getXmlDocument(soapResponse);
			return selectSingleNode(doc, "soap:Envelope/soap:Body");
		} catch (Exception e) {
			throw new Exception("Invalid responce from server.");
		}
	}
}
