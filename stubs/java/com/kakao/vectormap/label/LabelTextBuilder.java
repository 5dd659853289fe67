// Plain stand-in for the Kakao vector map SDK (not served here): the text lines of a label.
package com.kakao.vectormap.label;

public class LabelTextBuilder {
    String[] _texts = new String[0];

    public LabelTextBuilder setTexts(String... texts) {
        _texts = texts;
        return this;
    }
}
