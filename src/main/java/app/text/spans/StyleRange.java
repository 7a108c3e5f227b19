package app.text.spans;

import androidx.compose.ui.text.AnnotatedString;

/**
 * A styled span over a start/end index range of an AnnotatedString.
 */
public interface StyleRange {
    int getStart();
    int getEnd();
    // Adds this range's styling from src to the builder.
    void applyTo(AnnotatedString.Builder builder, AnnotatedString src);
}
