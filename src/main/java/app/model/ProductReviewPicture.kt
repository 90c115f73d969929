/*
 * Holds a review picture's two optional strings: base64Picture and originalFileName.
 */
package app.model

data class ProductReviewPicture(
    val base64Picture: String?,
    val originalFileName: String?
)
