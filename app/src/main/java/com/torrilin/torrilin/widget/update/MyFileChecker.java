/*
 * Verifies a downloaded APK against the update entity, using the inherited update and file fields.
 * When the entity carries an MD5, the file digest must match it. Otherwise PackageManager must
 * parse the archive and its versionName must equal the entity's. Before download, a pass returns
 * true; before install, a failure deletes the file and rethrows.
 */
package com.torrilin.torrilin.widget.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.solmeren.analysis.AnalysisClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;

import org.lzh.framework.updatepluginlib.base.FileChecker;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

public class MyFileChecker extends FileChecker{
	private void check() throws Exception {
		if (!TextUtils.isEmpty(update.getMd5())) {
			checkByMD5();
		} else {
			checkByPM();
		}
	}

	private void checkByPM() {
		Context context = ActivityManager.get().getApplicationContext();
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
		// A null result means the archive could not be parsed. In either case the file is deleted,
		// an analytics event is sent if the delete succeeds, and the method then throws
		// regardless.
		if (packageInfo == null||!packageInfo.versionName.equals(update.getVersionName())) {
			String filePath = file.getAbsolutePath();
			if(file.exists()){
				if(file.delete()){
					HashMap<String,String> map = new HashMap<>();
					map.put("message", filePath+" version "+update.getVersionName()+" not completed");
					AnalysisClient.onEventValue(context,"apk_install",map,-1);
				}
			}
			throw new IllegalArgumentException("apk package not completed");
		} else {
			Log.i("FileChecker", String.format("The version code matched between apk and update entity. apk is %s but update is %s",
					packageInfo.versionCode, update.getVersionCode()));
		}
	}

	private void checkByMD5() throws Exception {
		String md5 = getMD5(file);
		// Case is ignored because bytesToHex returns uppercase. An empty digest from a failed read
		// never matches.
		if (!update.getMd5().equalsIgnoreCase(md5)) {
			throw new RuntimeException(String.format("The md5 not matched between apk and update entity. apk is %s but update is %s",
					md5, update.getMd5()));
		}
	}

	@Override
	public boolean onCheckBeforeDownload() {
		try {
			check();
			return true;
		} catch (Exception e){
			return false;
		}
	}

	@Override
	public void onCheckBeforeInstall() throws Exception {
		try {
			check();
		} catch (Exception e) {
			// The rejected file is removed before rethrowing, so it does not stay on disk.
			file.delete();
			throw e;
		}
	}

	/**
	 * 计算文件的 MD5值
	 */
	private String getMD5(File file) throws IOException {
		// Reads the file in 8192-byte chunks. A failure during hashing is printed and yields an
		// empty string, though closing the stream can still throw.
		String md5Str = "";
		FileInputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) != -1) {
				md.update(buffer, 0, length);
			}
			byte[] buff = md.digest();
			md5Str = bytesToHex(buff);
			return md5Str;
		} catch (Exception e) {
			e.printStackTrace();
			return md5Str;
		} finally {
			if(in!=null){
				in.close();
			}
		}
	}

	private String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		//把数组每一字节换成16进制连成md5字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];
			// Adding 256 maps the signed byte to 0..255, so -1 becomes 255, printed ff. Values
			// under 16 get a leading zero, so 10 becomes 0a, and a 16-byte digest gives 32
			// characters.
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString().toUpperCase();
	}
}
