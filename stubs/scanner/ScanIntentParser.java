/*
 * Stand-in for the barcode-scanner library's result parser under a renamed class (not part of the
 * app): reads the scanned text from a finished scan's result.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;

public final class ScanIntentParser {
    private ScanIntentParser() {
    }

    public static Result parseActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            return new Result(data.getStringExtra("SCAN_RESULT"));
        }
        return new Result(null);
    }

    public static final class Result {
        public final String contents;

        Result(String contents) {
            this.contents = contents;
        }
    }
}
