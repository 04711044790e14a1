// Stand-in for the quote server's funds-flow contracts, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.session.ContractSortRequest;
import com.zenbenia.quote.session.SubscribeRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the funds-flow contracts of the quote server (part of the stand-in for the servers,
 * see {@link StandInServer}): the contracts of the file {@code standin/funds.json}, one per plate,
 * per commodity ({@code ESFI|F|FUNDS|00...}) and per main contract (numbers ending in 1), each
 * with the money that flowed into it today (below 0: out of it) and the contract it follows (its
 * main contract). They are added to the data, so the quote server lists them and the contract
 * file gives each its main contract. On a quote connection this answers, before the quote
 * service: a turnover sort request (2880, type '1') of funds contracts (2881), ranked from the
 * largest inflow down to the largest outflow; a subscription of a funds contract (2560) with its
 * snapshot (2562): the flow as its turnover and the prices of the month contract it follows.
 * Everything else goes on to the quote service.
 */
final class StandInFunds {

    private static final char CAT = '1';
    private static final int PRE_CLOSE = 0;
    private static final int PRE_SETTLE = 1;
    private static final int LAST = 4;
    private static final int TURNOVER = 17;

    private final StandInData data;
    /** Funds contract number to its flow. */
    private final Map<String, Double> flows = new LinkedHashMap<>();

    StandInFunds(StandInData data) throws IOException {
        this.data = data;
        JSONObject json = JSONObject.parseObject(StandInData.read("funds.json"));
        JSONObject exchange = json.getJSONObject("exchange");
        data.exchanges.put(exchange.getString("no"),
                new StandInData.Exchange(exchange.getString("no"), exchange.getString("name")));
        JSONObject item = json.getJSONObject("commodity");
        StandInData.Commodity commodity = new StandInData.Commodity(item.getString("no"),
                exchange.getString("no"), item.getString("currency"), item.getString("name"),
                1, item.getDoubleValue("tick"), 1, 0);
        data.commodities.put(commodity.no, commodity);
        for (Object each : json.getJSONArray("contracts")) {
            JSONObject contract = (JSONObject) each;
            String no = contract.getString("no");
            StandInData.Contract funds = new StandInData.Contract(no, contract.getString("name"),
                    commodity, 0, 0, 0, 0);
            funds.real = contract.getString("main");
            data.contracts.put(no, funds);
            flows.put(no, contract.getDoubleValue("flow"));
        }
    }

    /**
     * The quote service with the funds contracts' requests answered here first.
     */
    StandInServer.Service over(StandInServer.Service quotes) {
        return new StandInServer.Service() {
            @Override
            public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
                if (!answer(link, head, payload)) {
                    quotes.onMessage(link, cat, head, payload);
                }
            }

            @Override
            public void onClosed(StandInServer.Link link) {
                quotes.onClosed(link);
            }
        };
    }

    private boolean answer(StandInServer.Link link, CspSessionHead head, byte[] payload) {
        int seq = head.getSessionId();
        if (head.getProtocolCode() == 2880) {
            ContractSortRequest request = new ContractSortRequest();
            request.byteToBean(payload);
            if (request.sortType != '1' || request.contractNos.isEmpty()
                    || !flows.containsKey(request.contractNos.get(0))) {
                return false;
            }
            List<String> ranked = new ArrayList<>();
            for (String contractNo : request.contractNos) {
                if (flows.containsKey(contractNo)) {
                    ranked.add(contractNo);
                }
            }
            ranked.sort(Comparator.comparingDouble((String contractNo) -> flows.get(contractNo)).reversed());
            Wire body = new Wire().character(request.sortType).ushort(ranked.size());
            for (String contractNo : ranked) {
                body.string(contractNo, 51);
            }
            byte[] bytes = body.toBytes();
            link.send(CAT, StandInServer.Link.head(2881, '0', 0, bytes.length, 1, seq), bytes);
            return true;
        }
        if (head.getProtocolCode() == 2560) {
            SubscribeRequest request = new SubscribeRequest();
            request.byteToBean(payload);
            if (!flows.containsKey(request.fContractNo)) {
                return false;
            }
            byte[] body = snapshot(request.fContractNo);
            link.send(CAT, StandInServer.Link.head(2562, '0', 0, body.length, 1, seq), body);
            return true;
        }
        return false;
    }

    /**
     * The snapshot record of a funds contract, in the quote service's layout: its number, the time
     * stamp, the number of fields, each field's number and value.
     */
    private byte[] snapshot(String contractNo) {
        StandInData.Contract month = data.getContract(contractNo);
        while (month != null && flows.containsKey(month.no)) {
            month = data.getContract(month.real);
        }
        Map<Integer, Double> fields = new LinkedHashMap<>();
        if (month != null) {
            synchronized (month) {
                fields.put(PRE_CLOSE, month.preSettle);
                fields.put(PRE_SETTLE, month.preSettle);
                fields.put(LAST, month.last);
            }
        }
        fields.put(TURNOVER, flows.get(contractNo));
        Wire wire = new Wire().shortString(contractNo)
                .int64(Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())))
                .uchar(fields.size());
        for (Map.Entry<Integer, Double> field : fields.entrySet()) {
            wire.uchar(field.getKey()).float64(field.getValue());
        }
        return wire.toBytes();
    }
}
