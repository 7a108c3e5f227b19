package app.contracts;

// Marker interface without members.
public interface Marker {
}
