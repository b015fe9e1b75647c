// Stand-in for AppIntro 6's page transformer types (com.github.appintro); the stand-in pager pages without effects.
package com.github.appintro;

public abstract class AppIntroPageTransformerType {

    public static final class Flow extends AppIntroPageTransformerType {
        public static final Flow INSTANCE = new Flow();
    }
}
