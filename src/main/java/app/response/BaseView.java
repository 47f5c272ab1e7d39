package app.response;

public interface BaseView {
    void onDataBack(Object info);

    abstract class DataBackDefaults {
        // Applies the default argument of onDataBack when bit 0 of the mask is set.
        public static void onDataBack(BaseView baseView, Object info, int mask, Object marker) {
            // Any non-null marker throws; only a null marker reaches the call.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDataBack");
            }
            // The default for info is null; other mask bits are ignored.
            baseView.onDataBack((mask & 1) != 0 ? null : info);
        }
    }
}
