package unnamed;

/**
 * Tag that Logger's marker variants take to let a level be switched per marker.
 */
public interface LogMarker {
}
