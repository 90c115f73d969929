/*
 * Holds one place suggestion: an optional placeId plus primary and secondary text.
 */
package app.model

data class PlaceDataModel(var placeId: String?, var primaryText: String, var secondaryText: String)
