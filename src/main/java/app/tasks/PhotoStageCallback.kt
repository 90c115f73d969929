/*
 * Handles one graph response for a photo staging request. On success it stores the response's
 * "uri" string at this request's index in results; on any error it stores the exception at the
 * same index in parent.c. In both cases the shared latch is counted down once.
 */
package app.tasks

import app.graph.GraphResult
import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.internal.WebDialog
import java.util.concurrent.CountDownLatch

class PhotoStageCallback(
    private val results: Array<String?>,
    private val index: Int,
    private val parent: WebDialog.e_2,
    private val latch: CountDownLatch
) : GraphRequest.b_2 {
    /**
     * countDown runs after the try/catch, so each response releases the latch exactly once,
     * whether it succeeded or failed.
     */
    override fun b(graphResponse: GraphResult) {
        val facebookRequestError: FacebookRequestError? = graphResponse.error
        val str = "Error staging photo."
        try {
            if (facebookRequestError != null) {
                throw FacebookGraphResponseException(
                    graphResponse,
                    facebookRequestError.a() ?: str
                )
            } else {
                val jSONObject = graphResponse.jsonObject ?: throw FacebookException(str)
                val optString = jSONObject.optString("uri") ?: throw FacebookException(str)
                results[index] = optString
            }
        } catch (err: Exception) {
            parent.c[index] = err
        }
        latch.countDown()
    }
}
