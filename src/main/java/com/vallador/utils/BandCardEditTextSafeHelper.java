/*
 * Guards the cursor of a BandCardEditText against positions beyond its text.
 * protectBandCardEditText registers a SafeTextWatcher whose afterTextChanged posts a check to the
 * view's message queue. That later check reads the selection, clamps it into 0..length and, if
 * setting it still throws, falls back to the end of the text. The two safeSetSelection overloads
 * apply the same clamping up front for callers that move the cursor themselves. The helper methods
 * and the posted check log and swallow exceptions instead of throwing.
 */
package com.vallador.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.example.library.BandCardEditText;

/**
 * BandCardEditText 安全保护工具类
 * 为 BandCardEditText 添加额外的安全保护，防止 IndexOutOfBoundsException
 * 
 * 使用方法：
 * 1. 在 Activity 或 Fragment 中创建 BandCardEditText 实例后调用：
 *    BandCardEditTextSafeHelper.protectBandCardEditText(editText);
 * 
 * 2. 在 setText 等操作后调用：
 *    BandCardEditTextSafeHelper.safeSetSelection(editText, position);
 */
public class BandCardEditTextSafeHelper {
    private static final String TAG = "BandCardSafeHelper";
    
    /**
     * 为 BandCardEditText 添加安全保护
     * 通过添加 TextWatcher 来检查和修复无效的光标位置
     * 
     * @param editText BandCardEditText 实例
     */
    public static void protectBandCardEditText(BandCardEditText editText) {
        if (editText == null) {
            Log.w(TAG, "editText 为 null，无法添加保护");
            return;
        }
        
        // Each call registers another watcher, so protecting the same view twice makes every text
        // change post two checks; a failure to register is only logged.
        try {
            // 添加一个安全的 TextWatcher 来检查光标位置
            editText.addTextChangedListener(new SafeTextWatcher(editText));
            Log.d(TAG, "已为 BandCardEditText 添加安全保护");
        } catch (Exception e) {
            Log.e(TAG, "添加安全保护失败", e);
        }
    }
    
    /**
     * 安全设置光标位置
     * 
     * @param editText EditText 实例
     * @param position 目标位置
     */
    public static void safeSetSelection(EditText editText, int position) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        
        try {
            int length = editText.getText().length();
            // Clamps into 0..length, for example position 20 on 19 characters gives 19 and -3
            // gives 0, so setSelection gets an index it accepts.
            int safePosition = Math.max(0, Math.min(position, length));
            editText.setSelection(safePosition);
        } catch (Exception e) {
            Log.e(TAG, "safeSetSelection 失败", e);
        }
    }
    
    /**
     * 安全设置光标位置
     * 
     * @param editText EditText 实例
     * @param start 开始位置
     * @param end 结束位置
     */
    public static void safeSetSelection(EditText editText, int start, int end) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        
        try {
            int length = editText.getText().length();
            int safeStart = Math.max(0, Math.min(start, length));
            int safeEnd = Math.max(0, Math.min(end, length));
            
            // An inverted range is not swapped but collapsed to a cursor at the clamped end: start
            // 10, end 4 yields (4, 4).
            if (safeStart > safeEnd) {
                safeStart = safeEnd;
            }
            
            editText.setSelection(safeStart, safeEnd);
        } catch (Exception e) {
            Log.e(TAG, "safeSetSelection 失败", e);
        }
    }
    
    /**
     * 安全的 TextWatcher
     * 在文本变化后检查和修复光标位置
     */
    private static class SafeTextWatcher implements TextWatcher {
        private final EditText editText;
        
        public SafeTextWatcher(EditText editText) {
            this.editText = editText;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 不需要处理
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 不需要处理
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            if (editText == null) {
                return;
            }
            
            // 使用 post 延迟执行，确保文本变化完成后再检查光标
            editText.post(new Runnable() {
                @Override
                public void run() {
                    fixSelectionIfNeeded();
                }
            });
        }
        
        /**
         * 修复无效的光标位置（如果需要）
         */
        private void fixSelectionIfNeeded() {
            if (editText == null) {
                return;
            }
            
            try {
                Editable text = editText.getText();
                if (text == null) {
                    return;
                }
                
                // getSelectionStart returns -1 when the text has no selection, which the test
                // below also treats as out of range, so such a view gets its cursor moved to 0.
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                int length = text.length();
                
                // 检查光标位置是否越界
                if (selectionStart > length || selectionEnd > length || 
                    selectionStart < 0 || selectionEnd < 0) {
                    
                    // Nothing is changed when both ends already lie within 0..length; only
                    // out-of-range positions are logged and clamped, e.g. (25, 25) on 19
                    // characters becomes (19, 19).
                    Log.w(TAG, String.format("检测到光标位置越界: start=%d, end=%d, length=%d，进行修复", 
                            selectionStart, selectionEnd, length));
                    
                    // 修复光标位置
                    int safeStart = Math.max(0, Math.min(selectionStart, length));
                    int safeEnd = Math.max(0, Math.min(selectionEnd, length));
                    
                    // 确保 start <= end
                    if (safeStart > safeEnd) {
                        safeStart = safeEnd;
                    }
                    
                    try {
                        Selection.setSelection(text, safeStart, safeEnd);
                        Log.d(TAG, String.format("光标位置已修复: (%d, %d) -> (%d, %d)", 
                                selectionStart, selectionEnd, safeStart, safeEnd));
                    } catch (IndexOutOfBoundsException e) {
                        // 如果修复时仍然出错，尝试设置到最后
                        Log.e(TAG, "修复光标位置时仍然出错，设置到末尾", e);
                        try {
                            // The end-of-text fallback is skipped for empty text, leaving the
                            // selection as it was.
                            if (length > 0) {
                                Selection.setSelection(text, length);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "设置光标到末尾也失败", ex);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "检查光标位置时出错", e);
            }
        }
    }
}
