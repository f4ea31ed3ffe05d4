// Stand-in for the AndroidRichEditor image strategy (com.chinalwb.are, see AREditText): how a
// picked image reaches the editor.
package com.chinalwb.are.strategies;

import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public interface ImageStrategy {
    void uploadAndInsertImage(String imagePath, ARE_Style_Image image);
}
