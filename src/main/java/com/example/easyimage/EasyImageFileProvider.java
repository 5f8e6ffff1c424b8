/*
 * Subclasses AndroidX FileProvider without adding anything, so all content URI handling is
 * inherited.
 */
package com.example.easyimage;

import androidx.core.content.FileProvider;

public class EasyImageFileProvider extends FileProvider {

}
