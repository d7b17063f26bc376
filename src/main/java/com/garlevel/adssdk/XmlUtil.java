/*
 * Small DOM helpers for reading XML responses. getXmlDocument parses bytes into a Document.
 * selectNodes walks a slash-separated path one child level per step, matching node names
 * case-insensitively. selectSingleNode takes the first match, and getNodeText and getAttributes
 * read from it. Names are matched as written, prefixes included, so "soap:Envelope/soap:Body" is
 * compared literally. getSoapBodyNode combines parsing with that lookup.
 */
package com.garlevel.adssdk;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtil {
	public final static String TEXT_NODE_NAME = "#text";

	/**
	 * A missing node makes getNodeText(null) throw, and that is rethrown naming the path, so the
	 * caller never gets an empty string for a missing node. A node that exists but has no text
	 * children yields "".
	 */
	public static String getNodeText(Node rootNode, String xpath)
			throws Exception {
		String text = "";
		try {
			Node node = selectSingleNode(rootNode, xpath);
			text = getNodeText(node);
		} catch (Exception exception) {
			throw new Exception("Error while parsing server responce. "
					+ "Node \"" + xpath + "\" not found");
		}
		return text;
	}

	/**
	 * True only when the path matches at least one node.
	 */
	public static boolean isExist(Node rootNode, String xpath) {
		Node node = null;
		boolean isExist = true;
		try {
			node = selectSingleNode(rootNode, xpath);
		} catch (Exception e) {
		}

		if (node == null) {
			isExist = false;
		}

		return isExist;
	}

	/**
	 * The node must not be null, and its getAttributes must be non-null, as it is for elements.
	 * Otherwise the length call throws. The list follows the NamedNodeMap order.
	 */
	public static ArrayList<Attribute> getAttributes(Node node) {
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();

		NamedNodeMap nodeAttributes = null;
		nodeAttributes = node.getAttributes();
		int nodeAttributesLength = nodeAttributes.getLength();

		Node attribute = null;

		for (int i = 0; i < nodeAttributesLength; i++) {
			attribute = nodeAttributes.item(i);
			attributes.add(new Attribute(attribute.getNodeName(), attribute
					.getNodeValue()));
		}
		nodeAttributes = null;

		return attributes;
	}

	/**
	 * Returns an empty list instead of failing when the path matches nothing.
	 */
	public static ArrayList<Attribute> getAttributes(Node rootNode, String xpath) {
		Node node = selectSingleNode(rootNode, xpath);
		if (node == null) {
			return new ArrayList<Attribute>();
		}
		return getAttributes(node);
	}

	/**
	 * Strips one leading and one trailing slash, then splits on "/". Each token replaces the
	 * current set with all children of that set whose name matches. For example, "/a/b/" gives
	 * tokens a and b: first the document's children named a, then their children named b. An empty
	 * path yields the token "", which no node name matches, so the result is an empty array.
	 */
	public static Node[] selectNodes(Node xDoc, String xPath) {
		if (xPath.startsWith("/")) {
			xPath = xPath.substring(1);
		}
		if (xPath.endsWith("/")) {
			xPath = xPath.substring(0, xPath.length() - 1);
		}
		String[] xPathTokens = xPath.split("/");
		ArrayList<Node> currNodes = new ArrayList<Node>();
		currNodes.add(xDoc);
		ArrayList<Node> computedNodes = new ArrayList<Node>();
		for (int k = 0; k < xPathTokens.length; k++) {
			Iterator<Node> itrNodes = currNodes.iterator();
			while (itrNodes.hasNext()) {
				Node node = (Node) itrNodes.next();

				if (k == 0 && node.getNodeName().equalsIgnoreCase("#document")) {
					NodeList nodeList2 = node.getChildNodes();
					int count2 = nodeList2.getLength();
					for (int i = 0; i < count2; i++) {
						Node childNode = nodeList2.item(i);
						if (childNode.getNodeName().equalsIgnoreCase(
								xPathTokens[k])) {
							computedNodes.add(childNode);
						}
					}
				} else {
					NodeList nodeList2 = node.getChildNodes();
					int count2 = nodeList2.getLength();
					for (int i = 0; i < count2; i++) {
						Node childNode = nodeList2.item(i);
						childNode.getNodeName();
						if (childNode.getNodeName().equalsIgnoreCase(
								xPathTokens[k])) {
							computedNodes.add(childNode);
						}
					}
				}
			}
			// Once a level matches nothing, every later step stays empty and the method returns an
			// empty array rather than null.
			currNodes.removeAll(currNodes);
			currNodes.addAll(computedNodes);
			computedNodes.removeAll(computedNodes);
		}
		Node astNode[] = new Node[currNodes.size()];
		for (int k = 0; k < astNode.length; k++) {
			astNode[k] = (Node) currNodes.get(k);
		}
		return astNode;
	}

	/**
	 * Joins only the direct "#text" children. CDATA sections and the text of nested elements are
	 * left out.
	 */
	public static String getNodeText(Node node) {
		String text = "";

		NodeList nodes = node.getChildNodes();
		int count = nodes.getLength();
		Node currentNode = null;
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < count; index++) {
			currentNode = nodes.item(index);
			if (currentNode.getNodeName().equals(TEXT_NODE_NAME)) {
				buffer.append(currentNode.getNodeValue());
			}
		}
		currentNode = null;
		text = buffer.toString();
		nodes = null;
		return text;
	}

	public static Node selectSingleNode(Node xDoc, String xPath) {
		Node node = null;
		Node nodes[] = selectNodes(xDoc, xPath);
		if (nodes != null && nodes.length > 0)
			node = nodes[0];
		return node;
	}

	/**
	 * Throws on malformed input. The parser is not namespace-aware, so node names keep their
	 * prefixes.
	 */
	public static Document getXmlDocument(byte[] byteArr) throws Exception {
		ByteArrayInputStream xmlStream;
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document xmlDocument;

		xmlStream = new ByteArrayInputStream(byteArr);
		dbf = DocumentBuilderFactory.newInstance();
		db = dbf.newDocumentBuilder();
		// external entities are resolved to empty content
		db.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		xmlDocument = db.parse(xmlStream);

		return xmlDocument;
	}

	/**
	 * A parse failure becomes a generic exception. A document without the body path returns null
	 * instead of throwing.
	 */
	public static Node getSoapBodyNode(byte[] byteArr) throws Exception {
		Node bodyNode;
		try {
			Document xmlDoc = XmlUtil.getXmlDocument(byteArr);
			bodyNode = XmlUtil.selectSingleNode(xmlDoc,
					"soap:Envelope/soap:Body");
		} catch (Exception exception) {
			throw new Exception("Invalid responce from server.");
		}
		return bodyNode;
	}
}
