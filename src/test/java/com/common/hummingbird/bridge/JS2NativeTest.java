/*
 * Checks the script text that JS2Native sends back through the engine's bridge, read from the log
 * that the stubbed bridge writes each script to.
 */
package com.common.hummingbird.bridge;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JS2NativeTest {

    private static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void replyIsJsonEscapedInsideTheQuotedLiteral() {
        Native2JS reply = new Native2JS();
        reply.addString("name", "a'b\\c");
        new JS2Native("{\"done\":2}").invokeFunction("done", reply);
        // The value a'b\c becomes a'b\\c as JSON; quoting that in single quotes turns ' into \'
        // and doubles each backslash, giving a\'b\\\\c inside callback(2,'...',false).
        assertEquals(List.of("cc[\"NativeBridge\"].callback(2,'{\"name\":\"a\\'b\\\\\\\\c\"}',false)"), scripts());
    }

    @Test
    public void aMissingIndexSendsNothingUnlessReleased() {
        JS2Native request = new JS2Native("{\"done\":2}");
        // "other" is not a key of the request, so plain invokeFunction sends nothing; the
        // releasing call still answers, with index -1 and empty arguments for the null reply.
        request.invokeFunction("other", null);
        assertEquals(List.of(), scripts());
        request.invokeFunctionAndRelease("other", null);
        assertEquals(List.of("cc[\"NativeBridge\"].callback(-1,'',false)"), scripts());
    }
}
