// Stand-in for the app's backend (HTTP API + socket.io) for local testing; not the real service.
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const data = require('./data.json');
const HOUR_MS = 36e5;
const PAGE_SIZE = 3;
const startTime = Date.now();
const hoursAgo = (hours) => new Date(startTime - hours * HOUR_MS);
const randomId = () => crypto.randomBytes(8).toString('hex');

// Sample data has relative "hoursAgo"; make real timestamps.
for (const trade of data.trades) {
  const date = hoursAgo(trade.hoursAgo);
  delete trade.hoursAgo;
  trade.time = date.toISOString();
  trade.tradeTime = date.getTime();
}
for (const chat of data.chats) {
  for (const message of chat.messages) {
    message.time = hoursAgo(message.hoursAgo).toISOString();
    delete message.hoursAgo;
  }
}

const sessions = {}; // sid cookie -> username
const BAD_LOGIN = { message: 'Invalid username or password', success: false };
const LOGGED_OUT = { error: true, data: [], shallLogout: true };
const NOT_FOUND = { message: 'Not found', success: false };

const findUser = (name) => data.users.find((user) => name && (user.username == name || user.email == name));
const distinctValues = (key) => [...new Set(data.trades.map((trade) => trade[key]))];

function authenticate(name, password) {
  const user = findUser(name);
  return user && user.password == password ? user : null;
}

function sendJson(res, status, body, headers) {
  res.writeHead(status, { 'Content-Type': 'application/json', ...headers });
  res.end(JSON.stringify(body));
}

const notificationSettings = (user, message) => ({
  error: false, success: true, message,
  expectedValues: {
    phoneSubscription: user.phoneSubscription,
    timeOfTheDay: [], AlertTypes: [],
    allChatDetails: data.chats.map(({ _id, chatID, chatTitle, createdOn }) => ({ _id, chatID, chatTitle, createdOn })),
    newTimeOfDay: [], newAlertType: [],
  },
  theuser: user,
});

function handleRequest(req, res, body) {
  const url = new URL(req.url, 'http://h');
  const { pathname } = url;
  const form = new URLSearchParams(body);
  const query = (key) => url.searchParams.get(key) || '';
  console.log(req.method, req.url);

  // GET /assets/<file>: images under the_assets_URL
  if (req.method == 'GET' && pathname.startsWith('/assets/')) {
    return fs.readFile(path.join(__dirname, 'assets', path.basename(pathname)), (err, content) => {
      if (err) return sendJson(res, 404, NOT_FOUND);
      res.writeHead(200, { 'Content-Type': 'image/png' });
      res.end(content);
    });
  }
  if (req.method != 'POST') return sendJson(res, 404, NOT_FOUND);

  // POST /users/login: login screen
  if (pathname == '/users/login') {
    const user = authenticate(form.get('Username'), form.get('Password'));
    if (!user) return sendJson(res, 401, BAD_LOGIN);
    if (form.get('deviceToken')) user.deviceToken = form.get('deviceToken');
    user.lastLoginAt = new Date().toISOString();
    const sid = randomId();
    sessions[sid] = user.username;
    return sendJson(res, 200, {
      error: false,
      email: user.email,
      the_assets_URL: `http://${req.headers.host}/assets`,
      allchats: data.chats.map(({ _id, chatTitle, chatID, __v, createdOn }) => ({ _id, chatTitle, chatID, __v, createdOn })),
      shallLogout: false,
    }, { 'Set-Cookie': `sid=${sid}; Path=/` });
  }

  // POST /categories: home screen categories
  if (pathname == '/categories') return sendJson(res, 200, { error: false, data: data.categories });

  // POST /users/searchtradesparams: search filter choices
  if (pathname == '/users/searchtradesparams') {
    const [names, selectsymbols, tradeType] = ['name', 'selectsymbol', 'buy'].map(distinctValues);
    return sendJson(res, 200, { error: false, names, selectsymbols, time: data.timeOptions, tradeType });
  }

  // POST /previousmessages/<chatID>: chat history, newest first
  if (pathname.startsWith('/previousmessages/')) {
    if (!findUser(form.get('username'))) return sendJson(res, 200, LOGGED_OUT);
    const chatId = decodeURIComponent(pathname.slice('/previousmessages/'.length));
    const chat = data.chats.find(({ chatID }) => chatID == chatId);
    if (!chat) return sendJson(res, 404, { message: 'Unknown chat', success: false });
    const messages = [...chat.messages].sort((a, b) => b.time.localeCompare(a.time));
    return sendJson(res, 200, { error: false, shallLogout: false, count: String(messages.length), data: messages });
  }

  // Endpoints below need username + password in the form.
  const user = authenticate(form.get('username'), form.get('password'));

  // POST /users/view: trades of one category, oldest first
  if (pathname == '/users/view') {
    if (!user) return sendJson(res, 200, LOGGED_OUT);
    if (req.headers.mytoken) user.deviceToken = req.headers.mytoken;
    const trades = data.trades
      .filter((trade) => trade.category == form.get('category'))
      .sort((a, b) => a.tradeTime - b.tradeTime);
    return sendJson(res, 200, { error: false, data: trades, shallLogout: false });
  }

  // POST /users/searchtrades?name&selectsymbol&buy&category&time&page: newest first, paged
  if (pathname == '/users/searchtrades') {
    if (!user) return sendJson(res, 200, LOGGED_OUT);
    const hours = Number(query('time'));
    const page = Math.max(1, parseInt(query('page')) || 1);
    const trades = data.trades
      .filter((trade) => ['name', 'selectsymbol', 'buy', 'category'].every((key) => !query(key) || trade[key] == query(key)))
      .filter((trade) => !hours || trade.tradeTime >= Date.now() - hours * HOUR_MS)
      .sort((a, b) => b.tradeTime - a.tradeTime);
    const start = (page - 1) * PAGE_SIZE;
    return sendJson(res, 200, { error: false, data: trades.slice(start, start + PAGE_SIZE), shallLogout: false });
  }

  // POST /users/getmynotificationsettings/v2: load notification settings
  if (pathname == '/users/getmynotificationsettings/v2') {
    if (!user) return sendJson(res, 401, BAD_LOGIN);
    return sendJson(res, 200, notificationSettings(user, 'Settings loaded'));
  }

  // POST /users/setmynotificationsettings: save notification settings
  if (pathname == '/users/setmynotificationsettings') {
    if (!user) return sendJson(res, 401, BAD_LOGIN);
    user.phoneSubscription = form.get('phoneSubscription') == 'true';
    user.emailSubscription = form.get('emailSubscription') == 'true';
    user.alertTypes = form.getAll('AlertTypes');
    return sendJson(res, 200, notificationSettings(user, 'Settings updated'));
  }

  sendJson(res, 404, NOT_FOUND);
}

const server = http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => handleRequest(req, res, body));
});

// socket.io: the app emits "send_message", listens on "get_live_<chatID>"
const io = new Server(server);
io.on('connection', (socket) => {
  const sidMatch = /sid=(\w+)/.exec(socket.handshake.headers.cookie || '');
  console.log('socket', socket.id, 'user', (sidMatch && sessions[sidMatch[1]]) || '-');
  socket.on('send_message', (msg) => {
    const chat = msg && data.chats.find(({ chatID }) => chatID == msg.chatId);
    if (!chat) return;
    const message = { id: randomId(), data: '', time: new Date().toISOString(), sender: msg.sender || '', v: 0, message: String(msg.message || ''), imgURL: msg.imgURL || '' };
    chat.messages.unshift(message);
    io.emit('get_live_' + chat.chatID, message);
  });
});

server.listen(Number(process.env.PORT) || 8099, '127.0.0.1', () => {
  console.log('listening on 127.0.0.1:' + server.address().port);
});
