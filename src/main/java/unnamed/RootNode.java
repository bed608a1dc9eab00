package unnamed;

/**
 * The top GroupNode of a node tree, which GroupNode.findRootOfType looks for.
 */
public class RootNode extends GroupNode {
}
