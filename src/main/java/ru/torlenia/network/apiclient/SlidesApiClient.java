/*
 * Provides one lazily created client for the slides service; getPresentation hands the service
 * request, a fresh response event and a fixed tag to the inherited call. The base URL comes from a
 * system property with a fallback, and requests pass a token refresh interceptor and
 * SlidesMockInterceptor.
 */
package ru.torlenia.network.apiclient;

import ru.torlenia.network.events.GetPresentationResponseEvent;
import ru.torlenia.network.interceptor.SlidesMockInterceptor;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.SlidesApiService;

import data.AuthStorage;

public class SlidesApiClient extends EventBusApiClient<SlidesApiService> {

    public static final String REQUEST_GET_PRESENTATION = "REQUEST_GET_PRESENTATION";

    private volatile static SlidesApiClient instance;

    private SlidesApiClient() {
        super(
                SlidesApiService.class,
                System.getProperty("ru.torlenia.api.url", "https://service.example") + "/api/v1/",
                new TokenRefreshInterceptor(AuthStorage.getInstance()),
                new SlidesMockInterceptor()
        );
    }

    public static SlidesApiClient getInstance() {
        // The volatile field is read once into a local, so the path after creation takes no lock;
        // the second check inside the lock stops two threads that both saw null from each building
        // a client.
        SlidesApiClient localInstance = instance;
        if (localInstance == null) {
            synchronized (SlidesApiClient.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new SlidesApiClient();
                }
            }
        }
        return localInstance;
    }

    public void getPresentation(String presentationId) {
        call(
                service.getPresentation(presentationId),
                new GetPresentationResponseEvent(),
                REQUEST_GET_PRESENTATION
        );
    }
}
