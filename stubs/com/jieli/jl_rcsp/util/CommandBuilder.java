// Stand-in for the Jieli RCSP watch SDK (no registry serves it): builds commands.
package com.jieli.jl_rcsp.util;

import com.jieli.jl_rcsp.model.command.SearchDevCmd;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.parameter.CustomParam;
import com.jieli.jl_rcsp.model.parameter.SearchDevParam;

public class CommandBuilder {
    public static SearchDevCmd buildSearchDevCmd(int op, int timeout, int way, int player) {
        return new SearchDevCmd(new SearchDevParam(op, timeout));
    }

    public static CustomCmd buildCustomCmd(byte[] data) {
        return new CustomCmd(new CustomParam(data));
    }
}
