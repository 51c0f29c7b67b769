/*
 * Parses server JSON whose fields are named status, content and message, and decrypts content with
 * BackAES using the application's asKey.
 */
package com.vallador.net;

import android.util.Base64;

import com.vallador.engine.ValladorApplication;
import com.melvetix.net.JSONParser;
import com.melvetix.net.RequestTask;
import com.melvetix.utils.encrypt.aes.BackAES;

public class ValladorJsonParser extends JSONParser {

	public ValladorJsonParser(String json, RequestTask handler) {
		super(json, handler);
		initVariable(new String[] { "status", "content", "message" });
	}

	@Override
	public String decrypt(String content) {
		try {
			return BackAES.decrypt(content, ValladorApplication.asKey,
					Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any decryption failure is printed and returns null instead of throwing, so callers must
		// handle a null result.
		return null;
	}

}
