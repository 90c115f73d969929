/*
 * Static helpers for the showcase screens: scanText returns the contents of a barcode scan result,
 * and openSearch starts CommonSearchFilterActivity with the search given as intent extras.
 */
package com.belrito.base.util;

import android.content.Context;
import android.content.Intent;

import com.belrito.base.activity.CommonSearchFilterActivity;

import scanner.ScanIntentParser;

/**
 * Helpers the showcase screens share: the text of a barcode scan, and opening the search screen
 * with a query.
 */
public final class CommonFunctions {
    private CommonFunctions() {
    }

    public static String scanText(ScanIntentParser.Result result) {
        return result.contents;
    }

    public static void openSearch(Context context, String cornerType, String searchText, String categoryId, String searchTerm,
            String filterKey, String from) {
        // cornerType, scan_result and from are always put, even when null, while categoryId,
        // searchTerm and filterKey are put only when non-null, so an absent one leaves no key in
        // the intent.
        Intent intent = new Intent(context, CommonSearchFilterActivity.class);
        intent.putExtra("cornerType", cornerType);
        intent.putExtra("scan_result", searchText);
        if (categoryId != null) {
            intent.putExtra("categoryId", categoryId);
        }
        if (searchTerm != null) {
            intent.putExtra("searchTerm", searchTerm);
        }
        if (filterKey != null) {
            intent.putExtra("filterKey", filterKey);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
