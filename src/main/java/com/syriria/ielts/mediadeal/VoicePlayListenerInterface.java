/*
 * Callbacks for finished, failed, or stopped voice playback.
 */
package com.syriria.ielts.mediadeal;

public interface VoicePlayListenerInterface {

    void onComplete();

    void onError(String error);

    void onQuit();

}
