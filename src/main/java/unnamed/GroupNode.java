/*
 * Keeps a tree of nodes in which a group owns an ordered list of children and each child points
 * back to its parent. Adding a child moves it out of any previous group, so a node is listed in
 * one group at a time. Size changes and KeyPool attachment are passed down to every child.
 * recomputeAll only recurses into children that are groups, and findRootOfType climbs parent links
 * to the outermost RootNode.
 */
package unnamed;

import java.util.ArrayList;

public class GroupNode extends Node{
    public ArrayList<Node> children;

    public GroupNode(int x, int y, int width, int height) {
        super(x, y, width, height);
        children = new ArrayList<>();
    }

    public GroupNode(int width, int height) {
        super(width, height);
        children = new ArrayList<>();
    }

    public GroupNode() {
        super();
        children = new ArrayList<>();
    }

    @Override
    public void reset() {
        // Only the list is emptied before the base reset; the dropped children keep their parent
        // links.
        children.clear();
        super.reset();
    }

    public void addChildren(Node... nodes) {
        for (Node n : nodes) addChild(n);
    }

    public ArrayList<Node> getChildren() {
        return children;
    }

    public RootNode findRootOfType() {
        // walks up to the topmost RootNode ancestor (or this, if none above)
        Node search = getParent();
        RootNode root = this instanceof RootNode? (RootNode)this : null;
        while( search != null ){
            // next is read before the type test so the walk goes on past a RootNode; the highest
            // one found replaces any lower match.
            Node next = search.getParent();
            if( search instanceof RootNode )
                root = (RootNode)search;
            search = next;
        }
        return root;
    }

    public void recomputeAll(){
        // children is a public, non-final field, so it can be set to null from outside even though
        // every constructor fills it.
        if( children == null )
            return;
        int i = 0;
        int n = children.size();
        while( i < n ){
            Node node = children.get(i);
            if( node instanceof GroupNode)
                ((GroupNode) node).recomputeAll();
            i++;
        }
    }

    @Override
    public void attach(KeyPool owner) {
        super.attach(owner);
        int i = 0;
        int n = children.size();
        while( i < n ){
            children.get(i).attach(owner);
            i++;
        }
    }

    public void removeChild(Node node) {
        children.remove(node);
        // The parent link is cleared even when the node was not in this list.
        node.setParent(null);
    }

    public void clearChildren() {
        children.clear();
    }

    public void addChild(Node node) {
        children.add(node);
        // The node is appended before it leaves its old parent. If that parent is this group,
        // remove drops the earlier occurrence, leaving the node listed once at the end. The cast
        // throws if the old parent is not a GroupNode.
        if (node.getParent() != null)
            ((GroupNode)node.getParent()).removeChild(node);
        node.setParent(this);
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        int i = 0;
        int n = children.size();
        while( i < n ){
            // Each child gets the size read back from getWidth/getHeight after super.setSize, so
            // children match whatever the base class stored.
            children.get(i).setSize(getWidth(), getHeight());
            i++;
        }
    }
}
