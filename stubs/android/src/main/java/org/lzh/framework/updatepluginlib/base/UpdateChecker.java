// Replacement for UpdatePlugin's UpdateChecker: decides whether the parsed Update is newer than the
// installed app (true: go on and offer it).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateChecker {
    public abstract boolean check(Update update) throws Exception;
}
