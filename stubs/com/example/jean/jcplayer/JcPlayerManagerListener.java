// Stand-in for JcPlayer (com.example.jean.jcplayer): hears the player's events.
package com.example.jean.jcplayer;

public interface JcPlayerManagerListener {
}
