// Stand-in for the unserved xmltojson library: converts XML text to JSON with Android's
// XmlPullParser and org.json. An element becomes an object keyed by its tag (attributes as keys,
// text under "content"), a text-only element a string, repeated sibling tags (or a tag at a path
// given to forceList) an array.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XmlToJson {

    private final JSONObject mJson;

    private XmlToJson(JSONObject json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson.toString();
    }

    public static class Builder {
        private final String mXml;
        private final Set<String> mIntegerPaths = new HashSet<>();
        private final Set<String> mListPaths = new HashSet<>();

        public Builder(String xml) {
            mXml = xml;
        }

        public Builder forceIntegerForPath(String path) {
            mIntegerPaths.add(path);
            return this;
        }

        public Builder forceList(String path) {
            mListPaths.add(path);
            return this;
        }

        public XmlToJson build() {
            try {
                return new XmlToJson(parse());
            } catch (Exception e) {
                throw new IllegalArgumentException("XML could not be converted: " + e.getMessage(), e);
            }
        }

        private JSONObject parse() throws Exception {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(mXml));
            JSONObject root = new JSONObject();
            List<Node> stack = new ArrayList<>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String parentPath = stack.isEmpty() ? "" : stack.get(stack.size() - 1).path;
                    Node node = new Node(parentPath + "/" + parser.getName(), parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        // Attribute values are always stored as strings in this stub, because
                        // forceIntegerForPath is checked only for element text in Node.value. The
                        // xmltojson library also turns an attribute at a forced path into a
                        // number.
                        node.obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    stack.add(node);
                } else if (event == XmlPullParser.TEXT && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    Node node = stack.remove(stack.size() - 1);
                    Object value = node.value(mIntegerPaths);
                    if (stack.isEmpty()) {
                        root.put(node.name, value);
                    } else {
                        stack.get(stack.size() - 1).addChild(node.name, value, mListPaths.contains(node.path));
                    }
                }
                event = parser.next();
            }
            if (root.length() == 0) {
                throw new IllegalArgumentException("no root element");
            }
            return root;
        }
    }

    private static class Node {
        final String path;
        final String name;
        final JSONObject obj = new JSONObject();
        final StringBuilder text = new StringBuilder();
        final Set<String> arrays = new HashSet<>();
        boolean hasChildren;

        Node(String path, String name) {
            this.path = path;
            this.name = name;
        }

        void addChild(String key, Object value, boolean list) throws JSONException {
            hasChildren = true;
            Object old = obj.opt(key);
            if (old == null && list) {
                obj.put(key, new JSONArray().put(value));
                arrays.add(key);
            } else if (old == null) {
                obj.put(key, value);
            } else if (arrays.contains(key)) {
                ((JSONArray) old).put(value);
            } else {
                JSONArray array = new JSONArray();
                array.put(old);
                array.put(value);
                obj.put(key, array);
                arrays.add(key);
            }
        }

        Object value(Set<String> integerPaths) throws JSONException {
            String content = text.toString().trim();
            Object textValue = content;
            if (integerPaths.contains(path)) {
                try {
                    textValue = Long.parseLong(content);
                } catch (NumberFormatException ignored) {
                    // not an integer: stays text
                }
            }
            if (obj.length() == 0 && !hasChildren) {
                return textValue;
            }
            if (content.length() > 0) {
                obj.put("content", textValue);
            }
            return obj;
        }
    }
}
