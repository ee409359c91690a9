/*
 * Adds nothing to FileProvider; it only gives the app a distinct provider class.
 */
package com.soldedor;

import androidx.core.content.FileProvider;

public class FileProviderMidas extends FileProvider {
}
