package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.LocationEndpointsApi;
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.ProductReviewPictureDto;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.VoteReviewRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.model.Label2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The backend callbacks against the stand-in server, through the generated client. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallbacksTest {
    private StandInServer server;
    private ApiClient client;

    /** Records one callback result. */
    static final class Result implements ResultCallback2 {
        final CountDownLatch done = new CountDownLatch(1);
        boolean success;
        Object[] results;

        @Override
        public void onResult(boolean success, Object... results) {
            this.success = success;
            this.results = results;
            done.countDown();
        }

        Result await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    /** Waits for a plain API answer. */
    static final class Answer<T> implements ApiCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T body;
        int status;

        @Override
        public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
            status = statusCode;
            done.countDown();
        }

        @Override
        public void onSuccess(T result, int statusCode, Map responseHeaders) {
            body = result;
            status = statusCode;
            done.countDown();
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }

        Answer<T> await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        System.setProperty(ApiClient.BASE_PATH_PROPERTY, server.baseUrl());
        client = new ApiClient();
        AuthenticateDto dto = new AuthenticateDto();
        dto.setToken("belrito.example");
        dto.setPackageName("com.belrito");
        dto.setChannel(AuthenticateDto.ChannelEnum.ANDROID);
        dto.setEnvironment(AuthenticateDto.EnvironmentEnum.LIVE);
        Answer<AuthenticateResponseDto> auth = new Answer<>();
        new AuthenticationEndpointsApi(client).authenticateAsync(dto, auth);
        client.setAccessToken(auth.await().body.getToken());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_PATH_PROPERTY);
        server.stop();
    }

    private Result reviewPage(int page, String sortKey) throws InterruptedException {
        Result result = new Result();
        new IntegrationEndpointsApi(client).getProductReviewsPaginatedAsync("2001", page, sortKey,
                new ReviewPageCallback("2001", page, new Label2(sortKey), "req", result));
        return result.await();
    }

    @Test
    public void reviewPagesComeSortedAndVotesCount() throws Exception {
        Result first = reviewPage(0, "MOST_HELPFUL");
        assertTrue(first.success);
        ProductReviewResponseWrapper wrapper = (ProductReviewResponseWrapper) first.results[0];
        assertEquals(15, wrapper.getTotal().intValue());
        assertEquals(10, wrapper.getReviews().size());
        assertEquals(4L, wrapper.getReviews().get(0).getHelpfulCount().longValue());
        assertEquals(5, ((ProductReviewResponseWrapper) reviewPage(1, "MOST_HELPFUL").results[0]).getReviews().size());

        VoteReviewRequest vote = new VoteReviewRequest();
        vote.setReviewId("r2");
        vote.setHelpful(false);
        Result voted = new Result();
        new IntegrationEndpointsApi(client).voteUpReviewAsync(vote, new ReviewVoteCallback(vote, "req", voted));
        assertTrue(voted.await().success);
        long notHelpful = -1;
        for (ProductReview review : ((ProductReviewResponseWrapper) reviewPage(0, "LOWEST_RATING").results[0]).getReviews()) {
            if (review.getHelpfulCount() == 1L && review.getNotHelpfulCount() >= 2L) {
                notHelpful = review.getNotHelpfulCount();
            }
        }
        assertEquals(3L, notHelpful);
    }

    @Test
    public void sortOptionsBecomeLabels() throws Exception {
        Result result = new Result();
        new IntegrationEndpointsApi(client).getReviewSortOptionsAsync(new ReviewSortOptionsCallback("req", result));
        assertTrue(result.await().success);
        List<?> labels = (List<?>) result.results[0];
        assertEquals(4, labels.size());
        assertEquals("MOST_RECENT", ((Label2) labels.get(0)).text);
    }

    @Test
    public void callsWithoutTheTokenFail() throws Exception {
        client.setAccessToken(null);
        Result result = new Result();
        new IntegrationEndpointsApi(client).getReviewSortOptionsAsync(new ReviewSortOptionsCallback("req", result));
        assertFalse(result.await().success);
        assertEquals(401, result.results[1]);
    }

    @Test
    public void voteOnAnUnknownReviewFails() throws Exception {
        VoteReviewRequest vote = new VoteReviewRequest();
        vote.setReviewId("nope");
        Result result = new Result();
        new IntegrationEndpointsApi(client).voteUpReviewAsync(vote, new ReviewVoteCallback(vote, "req", result));
        assertFalse(result.await().success);
    }

    @Test
    public void aReviewWithAPictureCountsInTheSummary() throws Exception {
        CreateProductReviewRequest request = new CreateProductReviewRequest();
        request.e("2002");
        request.k(1);
        request.l("Faded");
        ProductReviewPictureDto picture = new ProductReviewPictureDto();
        picture.a("data:image/png;base64,iVBORw0KGgo=");
        picture.b("faded.png");
        request.c(Collections.singletonList(picture));
        Answer<Void> created = new Answer<>();
        new IntegrationEndpointsApi(client).a(request, created);
        assertEquals(200, created.await().status);

        Answer<ProductReviewSummaryDto> summary = new Answer<>();
        new IntegrationEndpointsApi(client).c("gid://shopify/Product/2002", summary);
        assertEquals(2L, summary.await().body.b().longValue());
        assertEquals(3.0, summary.body.a(), 0.001);
        Result page = new Result();
        new IntegrationEndpointsApi(client).getProductReviewsPaginatedAsync("2002", 0, "LOWEST_RATING",
                new ReviewPageCallback("2002", 0, new Label2("LOWEST_RATING"), "req", page));
        assertEquals(2, ((ProductReviewResponseWrapper) page.await().results[0]).getTotal().intValue());
    }

    @Test
    public void currencyRateFollowsTheTable() throws Exception {
        CurrencyRateDto dto = new CurrencyRateDto();
        dto.setAmount(1.0d);
        dto.setBaseCurrency("EUR");
        dto.setTargetCurrency("TRY");
        Answer<CurrencyRateResponseDto> rate = new Answer<>();
        new LocationEndpointsApi(client).getCurrencyRateAsync(dto, rate);
        assertEquals(32.5 / 0.92, rate.await().body.getRate(), 0.0001);
        dto.setTargetCurrency("XXX");
        Answer<CurrencyRateResponseDto> unknown = new Answer<>();
        new LocationEndpointsApi(client).getCurrencyRateAsync(dto, unknown);
        assertEquals(400, unknown.await().status);
    }

    @Test
    public void aVisitorKeepsOneChat() throws Exception {
        ChatEndpointsApi api = new ChatEndpointsApi(client);
        Answer<List<Chat>> first = new Answer<>();
        api.startChatAsync(null, null, null, null, null, "guest@belrito.example", first);
        Chat chat = first.await().body.get(0);
        assertEquals(Chat.StatusEnum.OPEN, chat.c());
        assertEquals("Hello! How can we help you today?", chat.b().get(0).m());
        assertTrue(chat.f() != null && chat.b().get(0).l() != null);
        Answer<List<Chat>> again = new Answer<>();
        api.startChatAsync(null, null, null, null, null, "guest@belrito.example", again);
        assertEquals(chat.a(), again.await().body.get(0).a());
    }

    @Test
    public void onlyKnownNotificationsCanBeMarkedRead() throws Exception {
        Answer<Void> known = new Answer<>();
        new NotificationEndpointsApi(client).markAsOpenedAsync("n1", known);
        assertEquals(200, known.await().status);
        Answer<Void> unknown = new Answer<>();
        new NotificationEndpointsApi(client).markAsOpenedAsync("n9", unknown);
        assertEquals(404, unknown.await().status);
    }

    @Test
    public void onlyTheListedLoyaltyProviderSignsCustomersIn() throws Exception {
        LoyaltyIntegrationEndpointsApi api = new LoyaltyIntegrationEndpointsApi(client);
        LoyaltyLionInitRequestDTO lion = new LoyaltyLionInitRequestDTO();
        lion.setCustomerId("5001");
        lion.setEmail("ada@belrito.example");
        Answer<LoyaltyLionCredentialDTO> first = new Answer<>();
        api.initLoyaltyLionAsync(lion, first);
        Answer<LoyaltyLionCredentialDTO> again = new Answer<>();
        api.initLoyaltyLionAsync(lion, again);
        assertEquals(first.await().body.getToken(), again.await().body.getToken());
        assertTrue(first.body.getSecret() != null);
        SmileInitDTO smile = new SmileInitDTO();
        smile.setCustomerId("5001");
        Answer<SmileCredentialDTO> off = new Answer<>();
        api.initSmileAsync(smile, off);
        assertEquals(400, off.await().status);
    }
}
