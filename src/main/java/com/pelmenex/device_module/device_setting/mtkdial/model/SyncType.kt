/*
 * DialJsonBean starts at DEFAULT; the image downloader sets DOWNLOAD_IMG as each image file
 * arrives.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

/** The stages of a dial install, in order: config fetched, images and files downloaded, written. */
enum class SyncType {
    DEFAULT, DOWNLOAD_JSON, DOWNLOAD_IMG, DOWNLOAD_IMG_FINISH, INSTALL_IMG, INSTALL_IMG_FINISH
}
