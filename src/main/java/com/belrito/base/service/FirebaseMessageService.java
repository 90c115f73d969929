package com.belrito.base.service;

import com.google.firebase.messaging.EnhancedIntentService;

/**
 * The app's push-message service; AuthenticateCallback reports the backend sign-in it starts.
 */
public class FirebaseMessageService extends EnhancedIntentService {
}
