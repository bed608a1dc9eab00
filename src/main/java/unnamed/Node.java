package unnamed;

/**
 * A sized box in a tree of nodes; GroupNode holds children, RootNode is a tree's top.
 */
public class Node {
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * No constructor sets this; it is set through setParent.
     */
    public Node parent;
    public KeyPool owner;

    public Node(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Placed at 0, 0.
     */
    public Node(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * All zero, with no parent and no owner.
     */
    public Node() {
    }

    /**
     * Back to the no-argument state except owner, which a reused node keeps.
     */
    public void reset() {
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        parent = null;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * Remembers the pool this node's keys come from.
     */
    public void attach(KeyPool owner) {
        this.owner = owner;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
