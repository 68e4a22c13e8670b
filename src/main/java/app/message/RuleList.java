/*
 * ArrayList whose behaviour depends on a kind fixed at construction. For kinds 0 and 1, the lookup
 * and removal methods return false or -1 for any non-Byte argument before searching. Kind 2 holds
 * strings and kind 3 holds AnalyzingUiState nodes; kind-3 lists are searched by attribute, cloned
 * by copying each node and rendered line by line. The single-argument constructors always give
 * kind 3, and only the two-argument constructor picks another kind and fills the list with preset
 * values.
 */
package app.message;

import markup.AnalyzingUiState;
import markup.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import text.StringBuilders;

public final class RuleList extends ArrayList {
    // 0 and 1 hold byte codes, 2 holds package names, 3 holds nodes
    public final int kind;

    /**
     * Makes an empty kind-3 list; the argument is the ArrayList initial capacity, so a negative
     * value throws IllegalArgumentException.
     */
    public RuleList(int type) {
        super(type);
        this.kind = 3;
    }

    @Override
    public final int size() {
        // Every branch returns the ArrayList count, so the result is the element count whatever
        // the kind.
        int listKind = this.kind;
        switch (listKind) {
            case 0:
                return super.size();
            case 1:
                return super.size();
            default:
                return super.size();
        }
    }

    /**
     * Returns the value from the first node, in list order, that has the key, or an empty string
     * when no node has it or the list is empty. Each element is cast to AnalyzingUiState, so
     * calling this on a non-empty byte or string list throws ClassCastException.
     */
    public final String findValue(String key) {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            AnalyzingUiState node = (AnalyzingUiState) iterator.next();
            if (node.hasAttribute(key)) {
                return node.attribute(key);
            }
        }
        return "";
    }

    @Override
    public final boolean remove(Object o) {
        int listKind = this.kind;
        switch (listKind) {
            case 0:
                // An Integer never equals a Byte, so a non-Byte argument is rejected without a
                // search. The call still resolves to remove(Object), which removes the first equal
                // element rather than one at an index.
                if (o instanceof Byte) {
                    return super.remove((Byte) o);
                }
                return false;
            case 1:
                if (o instanceof Byte) {
                    return super.remove((Byte) o);
                }
                return false;
            // Kinds 2 and 3 compare the argument to each element with equals directly.
            default:
                return super.remove(o);
        }
    }

    /**
     * Copies the given list's elements in its iteration order and marks the result as kind 3,
     * whatever those elements are.
     */
    public RuleList(List allowedMessages) {
        super(allowedMessages);
        this.kind = 3;
    }

    @Override
    public final int indexOf(Object o) {
        int listKind = this.kind;
        switch (listKind) {
            case 0:
                // Same Byte guard as remove: indexOf(90) with an int literal autoboxes to Integer
                // and gives -1, even on a kind-1 list that stores (byte) 90.
                if (o instanceof Byte) {
                    return super.indexOf((Byte) o);
                }
                return -1;
            case 1:
                if (o instanceof Byte) {
                    return super.indexOf((Byte) o);
                }
                return -1;
            default:
                return super.indexOf(o);
        }
    }

    @Override
    public final boolean contains(Object o) {
        int listKind = this.kind;
        switch (listKind) {
            case 0:
                // contains((byte) 90) on a kind-1 list is true, while contains(90) is false
                // because of this guard.
                if (o instanceof Byte) {
                    return super.contains((Byte) o);
                }
                return false;
            case 1:
                if (o instanceof Byte) {
                    return super.contains((Byte) o);
                }
                return false;
            default:
                return super.contains(o);
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        int listKind = this.kind;
        switch (listKind) {
            case 0:
                // Same Byte guard as indexOf, but the search runs from the end of the list.
                if (o instanceof Byte) {
                    return super.lastIndexOf((Byte) o);
                }
                return -1;
            case 1:
                if (o instanceof Byte) {
                    return super.lastIndexOf((Byte) o);
                }
                return -1;
            default:
                return super.lastIndexOf(o);
        }
    }

    @Override
    public final Object clone() {
        // Kind 3 builds a new kind-3 list sized to the current count and adds a copy of each node,
        // so edits to the clone's nodes leave the original's nodes alone. Other kinds use the
        // shallow ArrayList clone, which keeps the kind field.
        switch (this.kind) {
            case 3:
                RuleList collection = new RuleList(size());
                Iterator iterator = iterator();
                while (iterator.hasNext()) {
                    collection.add(((AnalyzingUiState) iterator.next()).copy());
                }
                return collection;
            default:
                return super.clone();
        }
    }

    @Override
    public final String toString() {
        // Kind 3 joins each node's rendering with newlines, using a builder from StringBuilders
        // that goes back through release. Other kinds use the bracketed ArrayList form.
        switch (this.kind) {
            case 3:
                StringBuilder sb = StringBuilders.borrow();
                Iterator iterator = iterator();
                while (iterator.hasNext()) {
                    Node node = (AnalyzingUiState) iterator.next();
                    // The separator depends on the builder's length rather than on position, so
                    // nodes that render to empty strings add no newline before the next one.
                    if (sb.length() != 0) {
                        sb.append("\n");
                    }
                    sb.append(node.render());
                }
                return StringBuilders.release(sb);
            default:
                return super.toString();
        }
    }

    // Fills the list with the preset values of the given kind; kind 3 starts empty.
    public RuleList(int kind, int ignored) {
        // Set before the switch so that later lookups on this list see the kind that chose its
        // contents.
        super();
        this.kind = kind;
        // Any kind other than 1, 2 or 3, including 0 and negative values, takes the default branch
        // and gets 79 byte values. Kind 1 gets 17 byte values, kind 2 gets two package names and
        // kind 3 gets nothing.
        switch (kind) {
            case 1:
                // The byte casts autobox to Byte objects, which is what the Byte guards in remove,
                // indexOf, contains and lastIndexOf expect.
                add((byte) 90);
                add((byte) 98);
                add((byte) 96);
                add((byte) 99);
                add((byte) 4);
                add((byte) 3);
                add((byte) 106);
                add((byte) 2);
                add((byte) 91);
                add((byte) 92);
                add((byte) 109);
                add((byte) 51);
                add((byte) 107);
                add((byte) 53);
                add((byte) 104);
                add((byte) 1);
                add((byte) 102);
                return;
            case 2:
                // These elements are strings, so the Byte guards do not apply to kind 2 and
                // lookups use plain equals.
                add("com.google.market");
                add("com.android.vending");
                return;
            case 3:
                return;
            default:
                add((byte) 52);
                add((byte) 6);
                add((byte) 95);
                add((byte) 7);
                add((byte) 9);
                add((byte) 94);
                add((byte) 110);
                add((byte) 10);
                add((byte) 12);
                add((byte) 11);
                add((byte) 64);
                add((byte) 66);
                add((byte) 68);
                add((byte) 67);
                add((byte) 65);
                add((byte) 46);
                add((byte) 48);
                add((byte) 50);
                add((byte) 49);
                add((byte) 47);
                add((byte) 45);
                add((byte) 39);
                add((byte) 42);
                add((byte) 41);
                add((byte) 43);
                add((byte) 40);
                add((byte) 28);
                add((byte) 30);
                add((byte) 29);
                add((byte) 54);
                add((byte) 56);
                add((byte) 55);
                add((byte) 57);
                add((byte) 59);
                add((byte) 63);
                add((byte) 60);
                add((byte) 61);
                add((byte) 62);
                add((byte) 58);
                add((byte) 13);
                add((byte) 111);
                add((byte) 108);
                add((byte) 17);
                add((byte) 14);
                add((byte) 23);
                add((byte) 25);
                add((byte) 27);
                add((byte) 26);
                add((byte) 24);
                add((byte) 18);
                add((byte) 20);
                add((byte) 22);
                add((byte) 21);
                add((byte) 19);
                add((byte) 69);
                add((byte) 71);
                add((byte) 73);
                add((byte) 72);
                add((byte) 70);
                add((byte) 84);
                add((byte) 86);
                add((byte) 88);
                add((byte) 87);
                add((byte) 85);
                add((byte) 79);
                add((byte) 81);
                add((byte) 83);
                add((byte) 82);
                add((byte) 80);
                add((byte) 34);
                add((byte) 36);
                add((byte) 38);
                add((byte) 37);
                add((byte) 35);
                add((byte) 74);
                add((byte) 76);
                add((byte) 78);
                add((byte) 77);
                add((byte) 75);
                return;
        }
    }
}
